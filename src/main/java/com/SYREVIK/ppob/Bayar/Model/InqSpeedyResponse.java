/*
 * Serializable holder for one inquiry response: six top-level String fields, plus a nested
 * DetailSpeedyRes and a nested ParamSpeedyRes that the caller attaches through setDetails and
 * setParams. Every value, including amounts, counts and the id, is kept as text, so any arithmetic
 * needs the caller to parse it first. Fields are package-private, so code in this package can read
 * or write them without the accessors, and nothing here validates or links the values.
 */
package com.SYREVIK.ppob.Bayar.Model;

import java.io.Serializable;

public class InqSpeedyResponse implements Serializable {

    /**
     * A fixed UID keeps instances serialized before a compatible change to this class readable
     * afterwards; the two nested classes declare none, so the JVM derives theirs from their shape.
     */
    private static final long serialVersionUID = -7125166096655698169L;
    String status;
    String tagihan;
    String total_tagihan;
    String charge;
    String reff_id;
    String admin_bank;
    /**
     * Stays null until setDetails is called; getDetails then returns null, so callers must check
     * before reading nested fields.
     */
    DetailSpeedyRes details;
    ParamSpeedyRes params;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTagihan() {
        return tagihan;
    }

    public void setTagihan(String tagihan) {
        this.tagihan = tagihan;
    }

    public String getTotal_tagihan() {
        return total_tagihan;
    }

    public void setTotal_tagihan(String total_tagihan) {
        this.total_tagihan = total_tagihan;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getReff_id() {
        return reff_id;
    }

    public void setReff_id(String reff_id) {
        this.reff_id = reff_id;
    }

    public String getAdmin_bank() {
        return admin_bank;
    }

    public void setAdmin_bank(String admin_bank) {
        this.admin_bank = admin_bank;
    }

    public DetailSpeedyRes getDetails() {
        return details;
    }

    public void setDetails(DetailSpeedyRes details) {
        this.details = details;
    }

    public ParamSpeedyRes getParams() {
        return params;
    }

    public void setParams(ParamSpeedyRes params) {
        this.params = params;
    }

    /**
     * Static nested, so it serializes without an outer instance; because it declares no UID,
     * adding or removing a field changes its computed UID and breaks reading older serialized
     * data.
     */
    public static class ParamSpeedyRes implements Serializable {

        String produk;
        String supplier;
        String id_pelanggan;

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }
    }

    /**
     * Same serialization rules as ParamSpeedyRes: static nested, with a UID derived from its
     * fields.
     */
    public static class DetailSpeedyRes implements Serializable {

        String nama_pelanggan;
        String bill_qty;
        String periode;
        /**
         * id_pelanggan is held both here and in ParamSpeedyRes; neither setter updates the other
         * copy.
         */
        String id_pelanggan;

        public String getNama_pelanggan() {
            return nama_pelanggan;
        }

        public void setNama_pelanggan(String nama_pelanggan) {
            this.nama_pelanggan = nama_pelanggan;
        }

        public String getBill_qty() {
            return bill_qty;
        }

        public void setBill_qty(String bill_qty) {
            this.bill_qty = bill_qty;
        }

        public String getPeriode() {
            return periode;
        }

        public void setPeriode(String periode) {
            this.periode = periode;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }
    }
}
