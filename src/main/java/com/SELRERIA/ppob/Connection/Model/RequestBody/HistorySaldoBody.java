/*
 * Fixed body for the ppob page's get-mutasi function with no caller-set values.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class HistorySaldoBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "ppob";
    String function = "get-mutasi";
    class ParamHistory{

    }
    /**
     * Always an empty ParamHistory, never null, so param is present but carries no fields.
     */
    ParamHistory param = new ParamHistory();

}
