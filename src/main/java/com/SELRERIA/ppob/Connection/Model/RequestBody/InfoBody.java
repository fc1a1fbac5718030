/*
 * Extends BaseBody for the mobile page's support function, adding a param of member id, tipe and
 * isi.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

public class InfoBody extends BaseBody{
    InfoBodyParams param;

    public void setParam(InfoBodyParams param) {
        this.param = param;
    }

    public static class InfoBodyParams{
        String memberid;
        String tipe;
        String isi;

        /**
         * tipe is fixed here and has no setter; memberid and isi stay null until set.
         */
        public InfoBodyParams(String type){
            tipe = type;
        }

        public void setIsi(String isi){
            this.isi = isi;
        }

        public void setMemberid(String memberid){
            this.memberid = memberid;
        }

    }

    public InfoBody() {
        super();
        page = "mobile";
        function = "support";
    }
}
