/*
 * Builds Retrofit clients for the JSON API at Constants.BASE_URL and declares its calls. Every
 * call POSTs a Gson-serialized body to the same "api" path, so the body alone decides the
 * operation. All the named getters return a fresh client from getApiInterface and differ only in
 * name. Login and password reset also send the given package name as a Package-Name header; the
 * other calls send the body alone.
 */
package com.SELRERIA.ppob.Connection;

import com.SELRERIA.ppob.Connection.Model.LoginResponseNew;
import com.SELRERIA.ppob.Connection.Model.RequestBody.BayarPLNBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.BayarTagihanBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.InquiryBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.LoginBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ProdukOperatorListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ResetPassBody;
import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;
import com.SELRERIA.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.SELRERIA.ppob.Connection.Model.Response.ProdukOperatorListResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every request goes to the one API path; the server routes it by the page and function that
 * each body carries.
 */
public class ApiConnection {

    /**
     * Built on each call, so a change of Constants.BASE_URL takes effect at the next request.
     */
    private static ApiInterface getApiInterface() {
        // A new Retrofit instance and a new client are made on every call, so nothing is cached or
        // shared between requests. BASE_URL must end in "/", or Retrofit.Builder.baseUrl throws.
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    /**
     * All of these return the same kind of client; the name only says which call it is meant for.
     */
    public static ApiInterface getLoginInterface() {
        return getApiInterface();
    }

    public static ApiInterface getResetPassInterface() {
        return getApiInterface();
    }

    public static ApiInterface getListOfKategoryProduct() {
        return getApiInterface();
    }

    public static ApiInterface listOperatorByKategoriInterface() {
        return getApiInterface();
    }

    public static ApiInterface getProdukOperatorInterface() {
        return getApiInterface();
    }

    public static ApiInterface getBayarInterface() {
        return getApiInterface();
    }

    public interface ApiInterface {
        /**
         * Parsed straight into LoginResponseNew, whose errcode is an int.
         */
        @POST("api")
        Call<LoginResponseNew> loginIntf(@Header("Package-Name") String packageName, @Body LoginBody body);

        /**
         * The body comes back raw and unparsed, and the caller reads it.
         */
        @POST("api")
        Call<ResponseBody> resetPass(@Header("Package-Name") String packageName, @Body ResetPassBody body);

        @POST("api")
        Call<KategoriListResponse> getKategoriList(@Body KategoriListBody body);

        /**
         * The list calls are parsed straight into typed responses, and their callers check errcode
         * themselves rather than going through DataCallback.
         */
        @POST("api")
        Call<ListByKategoriResponse> listOperator(@Body ListByKategoriBody body);

        @POST("api")
        Call<ProdukOperatorListResponse> listProduk(@Body ProdukOperatorListBody body);

        /**
         * The answers below are read by DataCallback: their data differs between success and error.
         */
        @POST("api")
        Call<ResponseBody> beliProduk(@Body BayarTagihanBody body);

        /**
         * Its data is read as InqSpeedyResponse by PayInquiryActivity.
         */
        @POST("api")
        Call<ResponseBody> inquiry(@Body InquiryBody body);

        /**
         * Like beliProduk, its data becomes a DataPLNToken that StrukActivity shows.
         */
        @POST("api")
        Call<ResponseBody> bayarTagihan(@Body BayarPLNBody body);
    }
}
