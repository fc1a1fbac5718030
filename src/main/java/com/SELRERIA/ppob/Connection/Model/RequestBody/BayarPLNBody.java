/*
 * Request body for the ppob page's bayar function, with a nested param carrying product, member
 * id, bill amount and reference id. The constructor fills the four header fields through the
 * setters, so a new body is complete except for param, which stays null until setParam is given
 * one. Every field here has both a getter and a setter, so callers may override any header value
 * after construction.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class BayarPLNBody {
    String apikey;
    String sessionid;
    String page;
    String function;
    BayarPLNParam param;

    /**
     * Constants.SESSION_ID is read here once, so a body built before that value changes keeps the
     * earlier one.
     */
    public BayarPLNBody(){
        setApikey("YOUR_API_KEY");
        setFunction("bayar");
        setPage("ppob");
        setSessionid(Constants.SESSION_ID);
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public BayarPLNParam getParam() {
        return param;
    }

    public void setParam(BayarPLNParam param) {
        this.param = param;
    }

    public static class BayarPLNParam{
        String produk;
        String memberid;
        /**
         * Held as an int, so a bill amount tops out at 2,147,483,647 and an unset amount reads as
         * 0 rather than null.
         */
        int tagihan;
        String reff_id;

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public int getTagihan() {
            return tagihan;
        }

        public void setTagihan(int tagihan) {
            this.tagihan = tagihan;
        }

        public String getReff_id() {
            return reff_id;
        }

        public void setReff_id(String reff_id) {
            this.reff_id = reff_id;
        }
    }

}
