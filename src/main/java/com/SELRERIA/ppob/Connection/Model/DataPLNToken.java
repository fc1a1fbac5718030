/*
 * Read-only holder for a transaction result: voucher code, balance deduction, operator, nominal,
 * msisdn, message, struk and token. Its fields have getters but no setters or constructor, so only
 * reflection or code in this package can fill them.
 */
package com.SELRERIA.ppob.Connection.Model;

import java.io.Serializable;

public class DataPLNToken implements Serializable
{

    String kode_voucher;

    public String getKode_voucher() {
        return kode_voucher;
    }

    int potong_saldo;
    String operator;
    int nominal;
    String msisdn;
    String message;
    String struk;
    String token;

    public int getPotong_saldo() {
        return potong_saldo;
    }

    public String getOperator() {
        return operator;
    }

    public int getNominal() {
        return nominal;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getMessage() {
        return message;
    }

    public String getStruk() {
        return struk;
    }

    public String getToken() {
        return token;
    }

    /**
     * Fixes the serialization version, so stored instances keep reading back while this value is
     * unchanged; changing the fields without changing it can break reading older data.
     */
    private static final long serialVersionUID = 2040368356709439045L;



}
