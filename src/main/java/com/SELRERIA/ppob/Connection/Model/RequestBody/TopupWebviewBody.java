/*
 * Plain holder for top-up webview values: reference id, provider, session id, method and endpoint,
 * each with a getter and setter. Unlike the request bodies here it sets no apikey, page or
 * function and no defaults, so every field stays null until set, and its session field is named
 * session_id with an underscore.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

public class TopupWebviewBody  {
    String reff_id;
    String provider;
    String session_id;
    String metode;
    String endpoint;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getReff_id() {
        return reff_id;
    }

    public void setReff_id(String reff_id) {
        this.reff_id = reff_id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getMetode() {
        return metode;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
