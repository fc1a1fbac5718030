/*
 * Gson target for the login answer: status, a numeric errcode, remarks and, on success, the
 * session values in DataLogin.
 */
package com.SELRERIA.ppob.Connection.Model;

public class LoginResponseNew {
    String status;
    /**
     * An int here, unlike KategoriListResponse, whose errcode is a String, so it is compared with
     * == 200 and not with equals("200").
     */
    int errcode;
    String remarks;
    /**
     * Null when the login is refused.
     */
    DataLogin data;

    public String getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public DataLogin getData() {
        return data;
    }

    /**
     * Its field names must match the JSON keys exactly, because Gson maps by field name and there
     * are no annotations.
     */
    public static class DataLogin {
        String memberid;
        String walletid;
        String nama;
        String kontak;
        String sessionid;

        public String getMemberid() {
            return memberid;
        }

        public String getWalletid() {
            return walletid;
        }

        public String getNama() {
            return nama;
        }

        public String getKontak() {
            return kontak;
        }

        public String getSessionid() {
            return sessionid;
        }
    }
}
