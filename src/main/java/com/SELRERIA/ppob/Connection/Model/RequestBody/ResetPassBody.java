/*
 * Request body for the authentication page's reset-password-wallet function, carrying the device
 * id obtained from Utils.getDevId for the given Context.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import android.content.Context;

import com.SELRERIA.ppob.Utils;

public class ResetPassBody
{
    ResetParam param;

    public static class ResetParam
    {
        String device_id;

        /**
         * The device id is read once, when the ResetPassBody constructor creates this param.
         */
        public ResetParam(Context c){

            device_id = Utils.getDevId(c);

        }
    }
    String apikey = "YOUR_API_KEY";
    String page = "authentication";
    String function = "reset-password-wallet";
    String sessionid;

    public ResetPassBody(Context c){
        param = new ResetParam(c);
    }
}
