/*
 * Empty support fragment that only ties the activity_pembayaran_bayar layout to an annotated
 * fragment class.
 */
package com.SELRERIA.ppob.Bayar;

import android.support.v4.app.Fragment;

import com.SELRERIA.ppob.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.activity_pembayaran_bayar)
public class PembayaranBayarActivity extends Fragment {
}
