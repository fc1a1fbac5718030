/*
 * Request body for the produk page's list-produk-by-operator-id function; the only caller value is
 * operator_id, passed as a String on a nested param.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class ProdukOperatorListBody {
    String apikey = "YOUR_API_KEY";
    String sessionid = Constants.SESSION_ID;
    String page = "produk";
    String function = "list-produk-by-operator-id";
    /**
     * Null until setParam is called.
     */
    ParamProdukOperator param;

    public void setParam(ParamProdukOperator param) {
        this.param = param;
    }

    public static class ParamProdukOperator{
        String operator_id;

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }
    }


}
