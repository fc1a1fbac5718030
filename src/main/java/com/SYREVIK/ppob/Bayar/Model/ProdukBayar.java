/*
 * Plain holder pairing an operator string with a kode_produk string through getters and setters,
 * with no validation or link between the two.
 */
package com.SYREVIK.ppob.Bayar.Model;

public class ProdukBayar {

    String operator;
    String kode_produk;

    public String getKode_produk() {
        return kode_produk;
    }

    public void setKode_produk(String kode_produk) {
        this.kode_produk = kode_produk;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
