/*
 * Request body for the ppob page's list-komisi function, with a nested param giving member id,
 * start and end dates and an offset, all attached through setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class HistoryKomisiBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "ppob";
    String function = "list-komisi";
    ParamBodyKomisi param;

    public void setParam(ParamBodyKomisi param) {
        this.param = param;
    }

    public static class ParamBodyKomisi {
        String memberid;
        String tglawal;
        String tglakhir;
        /**
         * Offset is a String, not a number, so the caller formats it; if it is never set it stays
         * null.
         */
        String offset;

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public void setTglawal(String tglawal) {
            this.tglawal = tglawal;
        }

        public void setTglakhir(String tglakhir) {
            this.tglakhir = tglakhir;
        }
    }
}
