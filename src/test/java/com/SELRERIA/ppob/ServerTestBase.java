/*
 * Base class for Robolectric tests that run the app's screens against a local PpobServer. Before
 * each test it starts a new server, points Constants.BASE_URL at it, loads SessionHandler and
 * gives the device the fixed ANDROID_ID in DEVICE; after each test it stops that server.
 * Subclasses drive screens with login, open and started, which rely on waitFor to pump the main
 * looper until the server's answers arrive.
 */
package com.SELRERIA.ppob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Login.LoginActivity_;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.PpobServer;

/** Each test gets a fresh stand-in server (stubs/) with the data file's member, on this device. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    static final String MEMBER = "M0001";
    static final String PASSWORD = "rahasia123";
    static final String DEVICE = "a1b2c3d4e5f60718";

    PpobServer server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new PpobServer();
        // BASE_URL is static and is set again in every test, since each new server can listen on a
        // different port.
        Constants.BASE_URL = server.url();
        SessionHandler.load(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Logs the member in on the login screen. */
    LoginActivity_ login(String password) throws InterruptedException {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click only sends the request, so callers must wait, through started or waitFor,
        // before checking the result.
        login.findViewById(R.id.btn_masuk).performClick();
        return login;
    }

    void login() throws InterruptedException {
        LoginActivity_ login = login(PASSWORD);
        // Passes only if the login screen starts another activity; a refused login ends in
        // waitFor's timeout.
        started(login);
    }

    /** Runs the main looper, where the server's answers are delivered, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms of real sleep give the server thread at least 5 s before the test
        // fails.
        for (int i = 0; i < 250; i++) {
            // idleFor advances the paused looper clock by 20 ms, so tasks posted with a delay run
            // as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the activity to start another one, and returns that start (from both of Robolectric's lists). */
    static ShadowActivity.IntentForResult startedForResult(Activity activity) throws InterruptedException {
        // Peeking instead of popping leaves the start in place while polling.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Popping the plain list too stops a later getNextStartedActivity from returning this same
        // start.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static Intent started(Activity activity) throws InterruptedException {
        return startedForResult(activity).intent;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
