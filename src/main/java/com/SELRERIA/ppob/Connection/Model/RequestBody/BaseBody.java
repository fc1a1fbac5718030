package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class BaseBody {
    public String apikey = "YOUR_API_KEY";
    public String page;
    public String sessionid = Constants.SESSION_ID;
    public String function;

    /**
     * Leaves page and function null. Subclasses such as InfoBody assign them after calling this.
     */
    public BaseBody(){

    }

    /**
     * The argument order is function first, then page.
     */
    public BaseBody(String f, String p) {
        function = f;
        page = p;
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
}
