/*
 * Shows the product categories for kelompok "POST" in a list and opens the product screen for a
 * tapped category. Once views are bound, afterViews fetches the categories and also refetches them
 * on pull-to-refresh. Each successful response builds a fresh BayarAdapter, and taps on its rows
 * come back through onClickKelompokBayar.
 */
package com.SELRERIA.ppob.Bayar;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.Pulsa.ProductActivity_;
import com.SELRERIA.ppob.R;
import com.SELRERIA.ppob.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.activity_pembayaran_bayar)
public class PembayaranBayarFragment extends Fragment implements BayarAdapter.OnClickKelompokBayar {

    @ViewById
    RecyclerView rv1;
    /**
     * Replaced on every successful load, so a refresh rebuilds the list instead of updating the
     * old adapter.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @ViewById
    SwipeRefreshLayout swipeRefreshLayout;

    @AfterViews
    void afterViews() {

        loadProductKategori();

        // Each pull re-sends the same request. The spinner is cleared in every response and
        // failure branch below.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProductKategori();
            }
        });
    }

    void setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> dataKategoryLists) {

        rv1.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rv1.setLayoutManager(mLayoutManager);
        mAdapter = new BayarAdapter(dataKategoryLists, this);
        rv1.setAdapter(mAdapter);
    }


    void loadProductKategori() {

        KategoriListBody productKategoryBody = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramsProductList = new KategoriListBody.ParamKategoriList();
        // The category group is fixed to "POST". The same value is sent to ProductActivity_ on a
        // tap, so both must agree.
        paramsProductList.setKelompok("POST");
        productKategoryBody.setParam(paramsProductList);

        ApiConnection.getListOfKategoryProduct().getKategoriList(productKategoryBody).enqueue(new Callback<KategoriListResponse>() {
            @Override
            public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {


                KategoriListResponse productListResponse = response.body();
                Utils.showLogI("response kategori : " + new Gson().toJson(productListResponse));
                if (productListResponse == null) {
                    // No parsable body, e.g. on an HTTP error status
                    Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                // errcode is compared as a string. "200" fills the list, "401" opens the login
                // screen, and any other code shows the server's remarks.
                if (productListResponse.getErrcode().equals("200")) {
                    setupRecycleView(productListResponse.getData());
                } else if (productListResponse.getErrcode().equals("401")) {
                    LoginActivity_.intent(getActivity()).start();
                } else {
                    Toast.makeText(getActivity(), ""+ productListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                // Network or parsing failures show the exception message; prefixing with "" turns
                // a null message into the text "null".
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClickKelompokBayar(KategoriListResponse.DataKategoryList dataListByKategory, int resImage) {

        // Both kategori and produk carry the category name, and operatorId carries the category
        // id. The 0 background is passed as is, and 11 is the request code any result comes back
        // under.
        ProductActivity_.intent(this)
                .resImage(resImage)
                .backgroundDrawable(0)
                .kategori(dataListByKategory.getKategori())
                .kelompok("POST")  // POST untuk bayar
                .produk(dataListByKategory.getKategori())
                .operatorId(dataListByKategory.getId())
                .startForResult(11);
    }

}
