/*
 * Shows the message, the receipt text and, when there is one, the token of the DataPLNToken passed
 * as an extra. afterview sets RESULT_OK before the user does anything, so btn_selesai, the back
 * arrow and the system back button all close it with that result, which is what PayInquiryActivity
 * checks before it finishes too.
 */
package com.SELRERIA.ppob.Bayar;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.SELRERIA.ppob.Connection.Model.DataPLNToken;
import com.SELRERIA.ppob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The receipt of a purchase or a bill payment. It returns RESULT_OK however it is closed.
 */
@EActivity(R.layout.activity_struk)
public class StrukActivity extends AppCompatActivity {

    /**
     * Required: afterview reads it without a null check.
     */
    @Extra
    DataPLNToken dataPLNToken;

    @ViewById
    TextView tv_message;
    @ViewById
    TextView tv_token;
    @ViewById
    TextView tv_struk;

    @AfterViews
    void afterview() {
        tv_message.setText(dataPLNToken.getMessage());
        tv_struk.setText(dataPLNToken.getStruk());
        // Only a PLN token product has a token
        if (dataPLNToken.getToken() != null) {
            tv_token.setText(dataPLNToken.getToken());
        } else {
            tv_token.setVisibility(View.GONE);
        }
        // Set up front, so the result is OK on every way out of the screen.
        setResult(RESULT_OK);
    }

    @Click
    void btn_selesai() {
        finish();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }
}
