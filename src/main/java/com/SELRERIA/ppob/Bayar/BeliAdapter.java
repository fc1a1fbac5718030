/*
 * Reuses BayarAdapter's rows and icon choice, and only adapts the click callback to the
 * OnBeliKelompokClicked interface, whose method has the same two arguments under another name.
 */
package com.SELRERIA.ppob.Bayar;

import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;

import java.util.ArrayList;

/**
 * The same rows as BayarAdapter, for the "PRE" categories and their listener.
 */
public class BeliAdapter extends BayarAdapter {

    public interface OnBeliKelompokClicked {
        void onKelompokClicked(KategoriListResponse.DataKategoryList dataKategoryList, int iconImage);
    }

    public BeliAdapter(ArrayList<KategoriListResponse.DataKategoryList> dataKategoryLists, final OnBeliKelompokClicked listener) {
        // An anonymous OnClickKelompokBayar passes each tap on unchanged. listener is final so
        // that the inner class can capture it.
        super(dataKategoryLists, new OnClickKelompokBayar() {
            @Override
            public void onClickKelompokBayar(KategoriListResponse.DataKategoryList dataKategoryList, int resImage) {
                listener.onKelompokClicked(dataKategoryList, resImage);
            }
        });
    }
}
