/*
 * Read-only holder for an error response of status, errcode, remarks and an untyped data object.
 */
package com.SELRERIA.ppob.Connection.Model;

public class ResponseBeliProdukError {
    String status;
    /**
     * Starts as an empty string rather than null, so getErrcode needs no null check when nothing
     * overwrote it.
     */
    String errcode = "";
    String remarks;
    Object data;

    public String getStatus() {
        return status;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public Object getData() {
        return data;
    }
}
