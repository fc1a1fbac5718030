/*
 * Gson target for the operators of one category, which OperatorListActivity shows in a plain
 * ListView.
 */
package com.SELRERIA.ppob.Connection.Model.Response;

import java.util.ArrayList;

public class ListByKategoriResponse {
    String status;
    /**
     * Numeric, so OperatorListActivity compares it with == 200 and == 401.
     */
    int errcode;
    String remarks;
    /**
     * Handed directly to an ArrayAdapter, which shows each element through its toString.
     */
    ArrayList<DataListByKategory> data;

    public int getErrcode() {
        return errcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<DataListByKategory> getData() {
        return data;
    }

    public static class DataListByKategory {
        String id;
        String operator;

        public String getId() {
            // Passed to ProductActivity as operatorId, which loads that operator's products.
            return id;
        }

        public String getOperator() {
            return operator;
        }

        /**
         * The text of the operator's row in OperatorListActivity.
         */
        @Override
        public String toString() {
            return operator;
        }
    }
}
