/*
 * Lists the categories the API returns for kelompok "POST" and opens the product screen for the
 * one tapped. afterViews starts the first load and wires swipe-to-refresh to run the same load
 * again. Each load posts an asynchronous request; on success setupRecycleView installs a fresh
 * BayarAdapter, which calls back into onClickKelompokBayar on a tap. Every response and failure
 * path clears the refresh spinner.
 */
package com.SYREVIK.ppob.Bayar;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.SELRERIA.ppob.Bayar.BayarAdapter;
import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;
import com.SYREVIK.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.Pulsa.ProductActivity_;
import com.SYREVIK.ppob.R;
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
    @ViewById
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Runs once the views are injected; the refresh listener reuses loadProductKategori, so a pull
     * simply repeats the first load.
     */
    @AfterViews
    void afterViews() {
        loadProductKategori();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                loadProductKategori();
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call, so each successful load replaces the
     * whole list rather than merging into it.
     */
    void setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> list){
    rv1.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(getActivity());
    rv1.setLayoutManager(mLayoutManager);
    mAdapter = new BayarAdapter(list,this);
    rv1.setAdapter(mAdapter);
}


     /**
      * The request carries only kelompok "POST"; enqueue returns at once, and the callback runs
      * later, after the user may have pulled to refresh again.
      */
     void loadProductKategori(){
        final KategoriListBody listBody = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramKategory = new KategoriListBody.ParamKategoriList();
         paramKategory.setKelompok("POST");
        listBody.setParam(paramKategory);

        ApiConnection.getListOfKategoryProduct().getKategoriList(listBody)
                .enqueue(new Callback<KategoriListResponse>() {
                    @Override
                    public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {
                        KategoriListResponse listResponse = response.body();
                        Utils.showLogI("response kategori : "+ new Gson().toJson(listResponse));
                        // Clearing the spinner before returning matters, since the code after the
                        // branches is skipped here.
                        if (listResponse == null) {
                            // No parsable body, e.g. on an HTTP error status
                            Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // Errcode arrives as a string, so the match is on the text "200" and
                        // "401".
                        if(listResponse.getErrcode().equals("200")){
                            setupRecycleView(listResponse.getData());
                        }
                        else if(listResponse.getErrcode().equals("401")){
                            // An errcode of "401" opens the login screen.
                            LoginActivity_.intent(getActivity()).start();
                        }
                        else
                            Toast.makeText(getActivity(),""+listResponse.getRemarks(),Toast.LENGTH_SHORT).show();
                        // Reached after all three errcode branches, so the spinner stops whether
                        // the list loaded, login opened or a message showed.
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                        Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });
    }

    /**
     * The category name is passed as both kategori and produk, and the category's id becomes
     * operatorId; startForResult(11) on the fragment routes any result back to this fragment under
     * request code 11.
     */
    @Override
    public void onClickKelompokBayar(KategoriListResponse.DataKategoryList dataKategory, int resImage) {
        ProductActivity_.intent(this)
                .resImage(resImage)
                .backgroundDrawable(0)
                .kategori(dataKategory.getKategori())
                .kelompok("POST")
                .produk(dataKategory.getKategori())
                .operatorId(dataKategory.getId())
                .startForResult(11);

    }
}
