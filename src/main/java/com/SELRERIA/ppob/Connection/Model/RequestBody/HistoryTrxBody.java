/*
 * Request body for the ppob page's hist-trx-ppob function; the only caller input is a tipe string
 * on a nested param, which stays null until setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class HistoryTrxBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "ppob";
    String function = "hist-trx-ppob";
    HistoryTrxParam param;

    public void setParam(HistoryTrxParam param) {
        this.param = param;
    }

    public static class HistoryTrxParam{
        String tipe;

        public void setTipe(String tipe) {
            this.tipe = tipe;
        }
    }
}
