/*
 * Start-up screen that picks where the app opens. After its views are bound, it waits one second
 * on the UI thread. It then opens the home screen if SessionHandler.load finds a saved session, or
 * the login screen flagged as start-up otherwise.
 */
package com.SELRERIA.ppob;

import android.support.v7.app.AppCompatActivity;

import com.SELRERIA.ppob.Login.LoginActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_splash)
public class SplashScreen extends AppCompatActivity {

    @AfterViews
    void afterview() {
        bukaHalaman();
    }

    /**
     * The home screen when a session is saved, the login screen otherwise.
     */
    @UiThread(delay = 1000)
    void bukaHalaman() {
        if (SessionHandler.load(this)) {
            MainActivity_.intent(this).start();
        } else {
            LoginActivity_.intent(this).isStartUp(true).start();
        }
        // Finishing here keeps the splash out of the back stack, so Back from either screen does
        // not return to it.
        finish();
    }
}
