/*
 * Request body for the ppob page's inquiry function, with a nested param of product and customer
 * id. Its header fields and accessors match BayarPLNBody, differing only in the function name set
 * by the constructor, so both are used the same way: construct, build a param, call setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class InquiryBody {
    String apikey;
    String sessionid;
    String page;
    String function;
    InquiryParam param;

    /**
     * Header values go through the setters, and Constants.SESSION_ID is read here once per
     * instance.
     */
    public InquiryBody(){
        setApikey("YOUR_API_KEY");
        setFunction("inquiry");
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

    public InquiryParam getParam() {
        return param;
    }

    public void setParam(InquiryParam param) {
        this.param = param;
    }

    /**
     * Both values stay null until set; nothing checks them.
     */
    public static class InquiryParam{
        String produk;
        String id_pelanggan;

        public String getProduk() {
            return produk;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public String getId_pelanggan() {
            return id_pelanggan;
        }

        public void setId_pelanggan(String id_pelanggan) {
            this.id_pelanggan = id_pelanggan;
        }
    }
}
