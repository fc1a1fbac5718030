/*
 * Request body for the member page's get-friends function; the caller sets memberid on a nested
 * param and attaches it with setParam, otherwise param stays null.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class MitraListBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "member";
    String function = "get-friends";
    DataMitraParams param;

    public void setParam(DataMitraParams param) {
        this.param = param;
    }

    public static class DataMitraParams{
        String memberid;

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }
    }
}
