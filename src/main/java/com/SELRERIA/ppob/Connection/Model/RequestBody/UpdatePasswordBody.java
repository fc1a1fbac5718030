/*
 * Request body for the member page's update-password-wallet function, carrying old, new and
 * confirmation passwords in a nested param attached with setParam.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class UpdatePasswordBody {
    String apikey = "YOUR_API_KEY";
    String page = "member";
    String function = "update-password-wallet";
    String sessionid = Constants.SESSION_ID;
    UpdatePassParam param;

    public void setParam(UpdatePassParam param) {
        this.param = param;
    }

    /**
     * Stores the three values as given, without comparing new and confirmation or checking for
     * null; unset fields stay null.
     */
    public static class UpdatePassParam{
        String old_password;
        String new_password;
        String confirm_password;

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }

        public void setOld_password(String old_password) {
            this.old_password = old_password;
        }

        public void setConfirm_password(String confirm_password) {
            this.confirm_password = confirm_password;
        }
    }


}
