/*
 * Gson target for the category list: an errcode read as text, remarks, and a list of id and name
 * pairs that BayarAdapter shows.
 */
package com.SELRERIA.ppob.Connection.Model.Response;

import java.util.ArrayList;

public class KategoriListResponse {
    String status;
    /**
     * Read as a String: the fragments compare it with "200" and "401".
     */
    String errcode;
    String remarks;
    /**
     * Null when the JSON has no data key, because Gson leaves absent fields null.
     */
    ArrayList<DataKategoryList> data;

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<DataKategoryList> getData() {
        return data;
    }

    public static class DataKategoryList {
        String id;
        /**
         * Shown as the row text, and BayarAdapter matches it against "PLN" to pick the icon.
         */
        String kategori;

        public String getId() {
            return id;
        }

        public String getKategori() {
            return kategori;
        }
    }
}
