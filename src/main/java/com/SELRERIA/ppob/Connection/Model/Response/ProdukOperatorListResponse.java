/*
 * Gson target for one operator's products. Each product becomes a row of ProductActivity, and for
 * a bill it is also passed whole to the inquiry screen.
 */
package com.SELRERIA.ppob.Connection.Model.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class ProdukOperatorListResponse {
    String status;
    int errcode;
    String remarks;
    ArrayList<DataProdukOperator> data;

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<DataProdukOperator> getData() {
        return data;
    }

    /**
     * Serializable: it travels as an extra to PayInquiryActivity_.
     */
    public static class DataProdukOperator implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Sent as the product in the purchase, inquiry and payment bodies.
         */
        String kode_produk;
        String produk;
        /**
         * The price of a "PRE" product, the admin fee of a "POST" one.
         */
        int harga;

        public String getKode_produk() {
            return kode_produk;
        }

        public String getProduk() {
            return produk;
        }

        public int getHarga() {
            return harga;
        }

        /**
         * The text of the product's row in ProductActivity.
         */
        @Override
        public String toString() {
            // For example, produk "Pulsa 10" with harga 10500 gives "Pulsa 10 - Rp 10500", and the
            // number has no thousands separator.
            return produk + " - Rp " + harga;
        }
    }
}
