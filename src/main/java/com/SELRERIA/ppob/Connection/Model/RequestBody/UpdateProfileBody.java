/*
 * Request body for the member page's update-profile function; the caller fills a nested param with
 * name, gender, address and the prov, kab and kec values, then attaches it with setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class UpdateProfileBody {
    String apikey = "YOUR_API_KEY";
    String page = "member";
    String sessionid = Constants.SESSION_ID;
    String function = "update-profile";
    UpdateProfileParam param;

    public void setParam(UpdateProfileParam param) {
        this.param = param;
    }

    /**
     * Every field is a String with a setter only and is stored as given; any field left unset
     * stays null, so the body carries no value for it.
     */
    public static class UpdateProfileParam{
        String nama;
        String gender;
        String alamat;
        String prov;
        String kab;
        String kec;

        public void setAlamat(String alamat) {
            this.alamat = alamat;
        }

        public void setNama(String nama) {
            this.nama = nama;
        }

        public void setKec(String kec) {
            this.kec = kec;
        }

        public void setKab(String kab) {
            this.kab = kab;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
