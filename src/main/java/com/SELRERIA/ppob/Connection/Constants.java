/*
 * Holds mutable global strings: the API base address, which ApiConnection reads on every request,
 * and the session values, which request code reads when it runs.
 */
package com.SELRERIA.ppob.Connection;

public class Constants {
    /**
     * The API server that ApiConnection calls. The tests and the start command point it at the
     * stand-in server in stubs/.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Filled by SessionHandler after a login, or from the saved session on start. The request
     * bodies read them when they are built.
     */
    public static String SESSION_ID = "";
    public static String WALLET_ID = "";
    /**
     * Read by PayInquiryActivity.bayarTagihan when it builds the payment body, and empty until it
     * is set.
     */
    public static String MEMBER_ID = "";
    public static String KONTAK = "";

    public static String STATUS_SPLASH_SCREEN = "0";
    /**
     * "1" sends a successful login on to MainActivity_.
     */
    public static String STATUS_ACTIVITY_LOGIN = "1";
}
