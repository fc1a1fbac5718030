/*
 * Request body for the produk page's list-operator-by-kategori function, narrowing by both
 * kelompok and kategori set on a nested param.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class ListByKategoriBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "produk";
    String function = "list-operator-by-kategori";
    ParamListKategori param;

    public void setParam(ParamListKategori param) {
        this.param = param;
    }

    /**
     * Either value left unset stays null; nothing requires both to be given.
     */
    public static class ParamListKategori{
        String kelompok;
        String kategori;

        public void setKelompok(String kelompok) {
            this.kelompok = kelompok;
        }

        public void setKategori(String kategori) {
            this.kategori = kategori;
        }
    }


}
