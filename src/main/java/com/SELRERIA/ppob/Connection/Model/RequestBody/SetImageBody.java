/*
 * Request body for the member page's set-profile-pic function; the caller fills a nested param
 * with a type and a body string and attaches it with setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class SetImageBody {
    String apikey = "YOUR_API_KEY";
    String page = "member";
    String function = "set-profile-pic";
    String sessionid = Constants.SESSION_ID;
    ImageParam param;

    public void setParam(ImageParam param) {
        this.param = param;
    }

    /**
     * Both fields are plain Strings with no checks; unset ones stay null.
     */
    public static class ImageParam{
        String type;
        String body;

        public void setType(String type) {
            this.type = type;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
