/*
 * Request body for the produk page's list-kategori function; the caller supplies only kelompok on
 * a nested param, and param stays null until setParam is called.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class KategoriListBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "produk";
    String function = "list-kategori";
    ParamKategoriList param;

    public void setParam(ParamKategoriList param) {
        this.param = param;
    }

    public static class ParamKategoriList{
        String kelompok;

        public void setKelompok(String kelompok) {
            this.kelompok = kelompok;
        }
    }

}
