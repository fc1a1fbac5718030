/*
 * Shows the agent-location layout under a toolbar with its title hidden and its background alpha
 * set to 80 of 255. Tapping rl_arrow_back acts the same as the system back button.
 */
package com.SYREVIK.ppob.LokasiAgen;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.SYREVIK.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_lokasi_agen)
public class LokasiAgenActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @AfterViews void afterview(){
        toolbar = findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.getBackground().setAlpha(80);
    }

    @Click void rl_arrow_back(){
        onBackPressed();
    }
}
