/*
 * Request body for the member page's invite-friends function; the caller sets only the phone
 * number, on a nested param attached with setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class AjakMitraBody {

    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "member";
    String function = "invite-friends";
    AjakMitraParam param;

    public void setParam(AjakMitraParam param) {
        this.param = param;
    }

    public static class AjakMitraParam{
        String nohp;

        public void setNoHp(String noHp){
            this.nohp = noHp;
        }
    }
}
