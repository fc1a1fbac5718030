/*
 * Lists the product categories for kelompok "PRE" and routes a tapped category either to a product
 * list or to an operator list. afterViews fetches the categories into a BeliAdapter, whose taps
 * return through onKelompokClicked. The "PLN PREPAID" category needs a second request,
 * loadOperatorPLN. The first operator from that request goes to loadProductList, which opens
 * ProductActivity_. Every other category opens OperatorListActivity_ directly.
 */
package com.SELRERIA.ppob.Bayar;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;
import com.SELRERIA.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.OperatorListActivity_;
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

@EFragment(R.layout.activity_pembelian_bayar)
public class PembelianBayarFragment extends Fragment implements BeliAdapter.OnBeliKelompokClicked {


    private static String LOG_TAG = PembelianBayarFragment.class.getSimpleName();

    @ViewById RecyclerView rv;
    ProgressDialog progressDialog;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Background drawables by category kind; in this class only index 0 is ever read.
     */
    int[] icon_bg_array = {
            R.drawable.circle_bg_pulsa,
            R.drawable.circle_bg_internet,
            R.drawable.circle_bg_pln,
            R.drawable.circle_bg_game,
            R.drawable.circle_bg_tv,
    };

    @AfterViews
    void afterViews() {
        progressDialog = new ProgressDialog(getActivity());
        loadProductKategori();
    }

    void setupRecycleView(ArrayList<KategoriListResponse.DataKategoryList> paketList) {

        rv.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);
        mAdapter = new BeliAdapter(paketList, this);
        rv.setAdapter(mAdapter);
    }
    void loadProductKategori() {

        KategoriListBody productKategoryBody = new KategoriListBody();
        KategoriListBody.ParamKategoriList paramsProductList = new KategoriListBody.ParamKategoriList();
        // Fixed "PRE" group; loadOperatorPLN and both launched screens send the same value.
        paramsProductList.setKelompok("PRE");
        productKategoryBody.setParam(paramsProductList);

        ApiConnection.getListOfKategoryProduct().getKategoriList(productKategoryBody).enqueue(new Callback<KategoriListResponse>() {
            @Override
            public void onResponse(Call<KategoriListResponse> call, Response<KategoriListResponse> response) {

                KategoriListResponse productListResponse = response.body();
                Utils.showLogI("response kategori : " + new Gson().toJson(productListResponse));
                if (productListResponse == null) {
                    // No parsable body, e.g. on an HTTP error status
                    Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the string code "200" fills the list. Any other code, 401 included, shows
                // the server's remarks, and no refresh control exists here to reset.
                if (productListResponse.getErrcode().equals("200")) {
                    setupRecycleView(productListResponse.getData());

                } else {
                    Toast.makeText(getActivity(), ""+ productListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<KategoriListResponse> call, Throwable t) {
                // Network or parsing failures show the exception message, or the text "null" when
                // there is none.
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onKelompokClicked(KategoriListResponse.DataKategoryList dataKategoryList, int iconImage) {
        // Logs the tapped category as JSON before routing it.
        Utils.showLogI(" Clicked on Item bayar " + new Gson().toJson(dataKategoryList));

        // An exact, case-sensitive match on the category name picks the route. PLN PREPAID needs
        // an operator lookup before its product list can open.
        if (dataKategoryList.getKategori().equals("PLN PREPAID")) {
            loadOperatorPLN(dataKategoryList.getKategori());
        } else {

            // Other categories open the operator picker with the first colour from
            // hex_pembelian_array and the first background, whatever row was tapped. The adapter's
            // iconImage becomes resImage.
            OperatorListActivity_.intent(getActivity())
                    .hexColor(getResources().getStringArray(R.array.hex_pembelian_array)[0])
                    .kelompok("PRE")
                    .kategori(dataKategoryList.getKategori())
                    .resImage(iconImage)
                    .backgroundDrawable(icon_bg_array[0])
                    .start();
        }

    }

    void loadOperatorPLN(String kategory) {

        ListByKategoriBody listByKategoriBody = new ListByKategoriBody();
        ListByKategoriBody.ParamListKategori params = new ListByKategoriBody.ParamListKategori();
        // The request pairs the fixed group with the tapped category name, for example kelompok
        // PRE with kategori PLN PREPAID.
        params.setKelompok("PRE");
        params.setKategori(kategory);
        listByKategoriBody.setParam(params);

        ApiConnection.listOperatorByKategoriInterface().listOperator(listByKategoriBody).enqueue(new Callback<ListByKategoriResponse>() {
            @Override
            public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {

                ListByKategoriResponse listByKategoriResponse = response.body();
                Utils.showLogI(" response produk operator : " + new Gson().toJson(listByKategoriResponse));
                if (listByKategoriResponse == null) {
                    // No parsable body, e.g. on an HTTP error status
                    Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // This response's errcode is numeric and is compared with 200 and 401 as ints,
                // unlike the string codes of the category list.
                if (listByKategoriResponse.getErrcode() == 200) {

                    // Only the first operator in the returned data is used; its name and id feed
                    // loadProductList.
                    loadProductList(listByKategoriResponse.getData().get(0));

                } else if (listByKategoriResponse.getErrcode() == 401) {
                    // A 401 sends the user to the login screen. Other codes show the remarks.
                    LoginActivity_.intent(getActivity()) .start();
                } else {
                    Toast.makeText(getActivity(), ""+ listByKategoriResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loadProductList(ListByKategoriResponse.DataListByKategory dataListByKategory) {

        // The icon is fixed to the PLN operator image. produk carries the operator name and
        // operatorId its id. The screen is started without a request code, so no result comes back
        // here.
        ProductActivity_.intent(this)
                .resImage(R.mipmap.opr_pln)
                .backgroundDrawable(icon_bg_array[0])
                .kelompok("PRE") // Buy
                .produk(dataListByKategory.getOperator())
                .operatorId(dataListByKategory.getId())
                .start();
    }

}
