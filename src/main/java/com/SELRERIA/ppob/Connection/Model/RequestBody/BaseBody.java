/*
 * Shared header of apikey, page, sessionid and function that InfoBody and MessageBody extend, each
 * adding a param object and setting page and function in its constructor.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class BaseBody {
    public String apikey = "YOUR_API_KEY";
    public String page;
    /**
     * Read from Constants.SESSION_ID when each instance is created, not when the body is used.
     */
    public String sessionid = Constants.SESSION_ID;
    public String function;

    /**
     * Leaves page and function null for subclasses to assign afterwards, while apikey and
     * sessionid already hold their initializer values.
     */
    public BaseBody(){

    }

    public BaseBody(String function, String page) {
        this.function = function;
        this.page = page;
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
