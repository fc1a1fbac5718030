/*
 * Request body for the login call: the two strings passed to BaseBody route it, and Param carries
 * the username, password and device id.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import android.content.Context;

import com.SELRERIA.ppob.Utils;

public class LoginBody extends BaseBody {
    Param param;

    public LoginBody() {
        // These two strings select the login operation on the shared api path.
        super("login", "authentication");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String username;
        /**
         * The md5 of the typed password.
         */
        String password;
        String device_id;

        /**
         * The device id is read from the given Context when the param is built.
         */
        public Param(Context c) {
            // A Param cannot be built without a Context, so the device id is always set, while the
            // username and password stay null until their setters are called.
            device_id = Utils.getDevId(c);
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
