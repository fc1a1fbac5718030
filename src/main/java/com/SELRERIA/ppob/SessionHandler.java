/*
 * Keeps the login session (session id, wallet id, member id and contact) in private shared
 * preferences and copies it into the static Constants fields. save writes all four values and then
 * calls load, so Constants holds the new session as soon as save returns. load also runs on its
 * own at start-up, where its result decides whether a session exists.
 */
package com.SELRERIA.ppob;

import android.content.Context;
import android.content.SharedPreferences;

import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Connection.Model.LoginResponseNew;
import com.SELRERIA.ppob.Login.LoginActivity;

public class SessionHandler {

    /**
     * Keeps the session of a successful login, and puts it into Constants for the next requests.
     */
    public static void save(Context context, LoginResponseNew loginResponseNew) {
        LoginResponseNew.DataLogin data = loginResponseNew.getData();
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the load call right after it already reads these four values.
        getPrefs(context).edit()
                .putString("sessionid", data.getSessionid())
                .putString("walletid", data.getWalletid())
                .putString("memberid", data.getMemberid())
                .putString("kontak", data.getKontak())
                .apply();
        load(context);
    }

    /**
     * Puts the saved session into Constants. False when no session is saved.
     */
    public static boolean load(Context context) {
        SharedPreferences prefs = getPrefs(context);
        Constants.SESSION_ID = prefs.getString("sessionid", "");
        Constants.WALLET_ID = prefs.getString("walletid", "");
        Constants.MEMBER_ID = prefs.getString("memberid", "");
        Constants.KONTAK = prefs.getString("kontak", "");
        // A key that was never written reads as empty, so a fresh install gives false here and
        // leaves all four Constants fields empty.
        return !Constants.SESSION_ID.isEmpty();
    }

    private static SharedPreferences getPrefs(Context context) {
        // The file name comes from LoginActivity.PREFS_LOGIN, so any code opening the same name in
        // the same mode shares these four keys.
        return context.getSharedPreferences(LoginActivity.PREFS_LOGIN, Context.MODE_PRIVATE);
    }
}
