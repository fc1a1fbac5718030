/*
 * Small static helpers shared by the app: the package name, info logging under one tag, the MD5
 * hex digest of a text, and the device's Android ID.
 */
package com.SELRERIA.ppob;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    public static final String TAG = "PPOB";

    /**
     * False fills the login screen with the test number.
     */
    public static boolean isUsingProductionUrl = false;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void showLogI(String message) {
        Log.i(TAG, message);
    }

    /**
     * The lower-case hex md5 of the text, as the server keeps passwords.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the 16 digest bytes as a positive number. %032x
            // left-pads with zeros, so a digest whose first byte is 0x0a prints as "0a…" and the
            // result is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers of md5 need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static String getDevId(Context context) {
        // The value is read on every call. Tests change it through Settings.Secure.putString to
        // act as a registered or an unknown device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
