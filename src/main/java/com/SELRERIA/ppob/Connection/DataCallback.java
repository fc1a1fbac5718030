/*
 * Handles a raw Retrofit answer in two passes. The text is first parsed as ResponseBeliProdukError
 * to read errcode, remarks and data, and only on "200" is the data parsed again into the
 * subclass's type and passed to onData. Subclasses implement just onData, and error toasts and the
 * 401 redirect are shared here.
 */
package com.SELRERIA.ppob.Connection;

import android.app.Activity;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.Model.ResponseBeliProdukError;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.Utils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads an answer whose data is T on errcode 200 and something else on an error: the answer is
 * read as ResponseBeliProdukError first, so an error shows the server's remarks and "401" opens
 * the login screen.
 */
public abstract class DataCallback<T> implements Callback<ResponseBody> {
    private final Activity activity;
    /**
     * The target type of the second parse. T is erased at runtime, so the Class object must be
     * passed in.
     */
    private final Class<T> dataClass;

    public DataCallback(Activity activity, Class<T> dataClass) {
        this.activity = activity;
        this.dataClass = dataClass;
    }

    public abstract void onData(T data);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // No body on an HTTP error status
        if (response.body() == null) {
            return;
        }
        try {
            // string() consumes the body and cannot be called again, so the same text serves both
            // the log and the parse.
            String responseString = response.body().string();
            Utils.showLogI("response : " + responseString);

            Gson gson = new Gson();
            ResponseBeliProdukError result = gson.fromJson(responseString, ResponseBeliProdukError.class);
            // errcode is compared as text. Any code other than "200" and "401", including an
            // unknown one, shows the remarks.
            if (result.getErrcode().equals("200")) {
                // The data from the first parse is turned back into a JSON tree and read again as
                // dataClass, so its shape is only checked against T at this point.
                onData(gson.fromJson(gson.toJsonTree(result.getData()), dataClass));
            } else if (result.getErrcode().equals("401")) {
                // Only opens the login screen: the calling screen stays open and onData is not
                // called.
                LoginActivity_.intent(activity).start();
            } else {
                Toast.makeText(activity, "" + result.getRemarks(), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // A read failure is only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Covers network and conversion failures. A null message becomes the text "null" through
        // the "" + concatenation.
        Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
