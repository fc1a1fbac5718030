/*
 * Lists the categories the API returns for kelompok "PRE" and routes a tap to the next screen.
 * afterViews loads the list once through an asynchronous request, and setupRecycleView installs a
 * BeliAdapter that reports taps to onKelompokClicked. A tap on the category "PLN PREPAID" triggers
 * a second request for that category's operators and jumps straight to the product screen for the
 * first one. Any other category opens the operator list screen instead. Errors from either request
 * are shown as toasts, and an errcode of 401 opens login only on the operator request.
 */
package com.SYREVIK.ppob.Bayar;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.SELRERIA.ppob.Bayar.BeliAdapter;
import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;
import com.SELRERIA.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.SYREVIK.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.OperatorListActivity_;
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

/**
 * The generated subclass inflates this layout and injects rv by its field name before afterViews
 * runs.
 */
@EFragment(R.layout.activity_pembelian_bayar)
public class PembelianBayarFragment extends Fragment implements BeliAdapter.OnBeliKelompokClicked {

    private static String LOG_TAG = "PembelianBayarFragment";
    @ViewById
    RecyclerView rv;
    ProgressDialog progressDialog;

    private RecyclerView.Adapter mAdapter;

    /**
     * Each navigation from this fragment passes index 0, the first drawable.
     */
    int[] icon_bg_array = {
            R.drawable.circle_bg_pulsa,
            R.drawable.circle_bg_internet,
            R.drawable.circle_bg_pln,
            R.drawable.circle_bg_game,
            R.drawable.circle_bg_tv
    };

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Loading runs once per view creation; there is no refresh control, so after a failed load the
     * list stays empty until the view is rebuilt.
     */
    @AfterViews
    void afterViews() {
        progressDialog = new ProgressDialog(getActivity());
        loadProductKategori();
    }

    /**
     * Replaces any previous adapter and layout manager with new ones built from the given list.
     */
    void setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> list) {
        rv.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);
        mAdapter = new BeliAdapter(list, this);
        rv.setAdapter(mAdapter);
    }

    /**
     * Same category request as the payment screen but with kelompok "PRE"; the list loads only
     * when errcode is the text "200".
     */
    void loadProductKategori() {
        final KategoriListBody listBody = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramKategory = new KategoriListBody.ParamKategoriList();
        paramKategory.setKelompok("PRE");
        listBody.setParam(paramKategory);

        ApiConnection.getListOfKategoryProduct().getKategoriList(listBody)
                .enqueue(new Callback<KategoriListResponse>() {
                    @Override
                    public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {
                        KategoriListResponse listResponse = response.body();
                        Utils.showLogI("response kategori : " + new Gson().toJson(listResponse));
                        if (listResponse == null) {
                            // No parsable body, e.g. on an HTTP error status
                            Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Any other errcode, including "401", shows the server's remarks as a
                        // toast; unlike loadOperatorPLN, this path never opens login.
                        if (listResponse.getErrcode().equals("200")) {
                            setupRecycleView(listResponse.getData());
                        } else
                            Toast.makeText(getActivity(), "" + listResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                        Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Tapped items are logged as JSON before routing.
     */
    @Override
    public void onKelompokClicked(KategoriListResponse.DataKategoryList bayarItem, int iconImage) {
        Utils.showLogI(" Clicked on Item bayar " + new Gson().toJson(bayarItem));
        // An exact, case-sensitive match on "PLN PREPAID" sends the tap through loadOperatorPLN; a
        // name that differs only in case or spacing takes the else branch instead.
        if (bayarItem.getKategori().equals("PLN PREPAID")) {
            loadOperatorPLN(bayarItem.getKategori());
        } else {
            // The colour is entry 0 of the hex_pembelian_array resource, paired with background
            // entry 0.
            OperatorListActivity_.intent(getActivity())
                    .hexColor(getResources().getStringArray(R.array.hex_pembelian_array)[0])
                    .kelompok("PRE")
                    .kategori(bayarItem.getKategori())
                    .resImage(iconImage)
                    .backgroundDrawable(icon_bg_array[0])
                    .start();
        }
    }

    /**
     * Asks for the operators of one category under kelompok "PRE" and, on success, skips the
     * operator list screen by opening the product screen directly.
     */
    void loadOperatorPLN(String kategory) {
        final ListByKategoriBody listBody = new ListByKategoriBody();
        ListByKategoriBody.ParamListKategori param = new ListByKategoriBody.ParamListKategori();
        param.setKelompok("PRE");
        param.setKategori(kategory);
        listBody.setParam(param);
        ApiConnection.listOperatorByKategoriInterface().listOperator(listBody)
                .enqueue(new Callback<ListByKategoriResponse>() {
                    @Override
                    public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {
                        ListByKategoriResponse listByKategoriResponse = response.body();
                        Utils.showLogI(" response produk operator : " + new Gson().toJson(listByKategoriResponse));
                        if (listByKategoriResponse == null) {
                            // No parsable body, e.g. on an HTTP error status
                            Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This response exposes errcode as a number, so it is compared with 200
                        // and 401 as ints, unlike the string codes of the category list.
                        if (listByKategoriResponse.getErrcode() == 200) {
                            // A 200 reply is expected to carry at least one operator; only the
                            // first is used and any others are ignored.
                            loadProductList(listByKategoriResponse.getData().get(0));


                        } else if (listByKategoriResponse.getErrcode() == 401) {
                            LoginActivity_.intent(getActivity()).start();
                        } else
                            Toast.makeText(getActivity(), "" + listByKategoriResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                        Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uses the fixed PLN icon with background 0; the operator's name goes in as produk and its id
     * as operatorId, with no kategori set, and start() asks for no result.
     */
    void loadProductList(ListByKategoriResponse.DataListByKategory onClickedItem) {
        ProductActivity_.intent(this)
                .resImage(R.mipmap.opr_pln)
                .backgroundDrawable(icon_bg_array[0])
                .kelompok("PRE")
                .produk(onClickedItem.getOperator())
                .operatorId(onClickedItem.getId())
                .start();
    }
}
