/*
 * Home screen, whose only click handler opens LokasiAgenActivity_ through its generated intent
 * builder.
 */
package com.SELRERIA.ppob;

import android.support.v7.app.AppCompatActivity;

import com.SELRERIA.ppob.LokasiAgen.LokasiAgenActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * The home screen: its layout holds PembelianBayarFragment_ ("PRE") and PembayaranBayarFragment_
 * ("POST").
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity {

    /**
     * AndroidAnnotations binds this method by its name to the view with id btn_lokasi_agen.
     */
    @Click
    void btn_lokasi_agen() {
        LokasiAgenActivity_.intent(this).start();
    }
}
