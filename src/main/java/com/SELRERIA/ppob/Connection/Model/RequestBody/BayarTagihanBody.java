/*
 * Request body for the ppob page's bayar function keyed by msisdn rather than member id. The
 * constructor sets apikey, session id, page and function through the setters; the caller builds a
 * BayarParam with msisdn, product, business type and reference id and attaches it with setParam.
 * BayarParam has setters only, so its values can be read back only through reflection or code in
 * this package.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class BayarTagihanBody {
    String apikey;
    String sessionid;
    String page;
    String function;
    BayarParam param;

    public BayarTagihanBody(){
        setApikey("YOUR_API_KEY");
        setSessionid(Constants.SESSION_ID);
        setPage("ppob");
        setFunction("bayar");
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

    public BayarParam getParam() {
        return param;
    }

    public void setParam(BayarParam param) {
        this.param = param;
    }

    /**
     * Any field left unset stays null; nothing here checks that all four were given before the
     * body is used.
     */
    public static class BayarParam {
        String msisdn;
        String produk;
        String bisnisTipe;
        String reff_id;

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public void setProduk(String produk) {
            this.produk = produk;
        }

        public void setBisnisTipe(String bisnisTipe) {
            this.bisnisTipe = bisnisTipe;
        }

        public void setReff_id(String reff_id) {
            this.reff_id = reff_id;
        }
    }
}
