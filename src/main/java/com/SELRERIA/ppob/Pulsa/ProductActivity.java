/*
 * Lists one operator's products and acts on a tap according to kelompok. The products load right
 * after the views are bound. For "PRE" a tap buys the product at once for the number in et_msisdn
 * and shows the receipt; for any other kelompok the number field is hidden and a tap opens
 * PayInquiryActivity_ with the product's code and display data. The purchase answer passes through
 * DataCallback, so only errcode 200 reaches StrukActivity_.
 */
package com.SELRERIA.ppob.Pulsa;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.SELRERIA.ppob.Bayar.PayInquiryActivity_;
import com.SELRERIA.ppob.Bayar.StrukActivity_;
import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.DataCallback;
import com.SELRERIA.ppob.Connection.Model.DataPLNToken;
import com.SELRERIA.ppob.Connection.Model.RequestBody.BayarTagihanBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ProdukOperatorListBody;
import com.SELRERIA.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.R;
import com.SELRERIA.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The products of one operator. A "PRE" product is bought for the number typed in et_msisdn; a
 * "POST" product opens the bill inquiry.
 */
@EActivity(R.layout.activity_product)
public class ProductActivity extends AppCompatActivity {

    @Extra
    int resImage;
    @Extra
    int backgroundDrawable;
    @Extra
    String kategori;
    /**
     * Must not be null, since afterview and the item click both call equals on it. Only the exact
     * text "PRE" counts as a purchase, so "pre" takes the bill path.
     */
    @Extra
    String kelompok;
    @Extra
    String produk;
    /**
     * The only value sent when loading products; kategori and kelompok are not part of that
     * request.
     */
    @Extra
    String operatorId;

    @ViewById
    ImageView iv_produk;
    @ViewById
    TextView tv_produk;
    @ViewById
    EditText et_msisdn;
    @ViewById
    ListView lv_produk;

    @AfterViews
    void afterview() {
        iv_produk.setImageResource(resImage);
        iv_produk.setBackgroundResource(backgroundDrawable);
        tv_produk.setText(produk);
        // A bill's customer id is typed on the inquiry screen
        if (!kelompok.equals("PRE")) {
            et_msisdn.setVisibility(View.GONE);
        }
        loadProduk();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    void loadProduk() {
        ProdukOperatorListBody produkOperatorListBody = new ProdukOperatorListBody();
        ProdukOperatorListBody.ParamProdukOperator params = new ProdukOperatorListBody.ParamProdukOperator();
        params.setOperator_id(operatorId);
        produkOperatorListBody.setParam(params);

        ApiConnection.getProdukOperatorInterface().listProduk(produkOperatorListBody).enqueue(new Callback<ProdukOperatorListResponse>() {
            @Override
            public void onResponse(Call<ProdukOperatorListResponse> call, Response<ProdukOperatorListResponse> response) {
                ProdukOperatorListResponse produkOperatorListResponse = response.body();
                Utils.showLogI(" response produk : " + new Gson().toJson(produkOperatorListResponse));
                if (produkOperatorListResponse == null) {
                    // No parsable body, e.g. on an HTTP error status
                    Toast.makeText(ProductActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each row shows DataProdukOperator.toString, the product name and price, and a
                // tap maps back to that object.
                if (produkOperatorListResponse.getErrcode() == 200) {
                    lv_produk.setAdapter(new ArrayAdapter<>(ProductActivity.this,
                            android.R.layout.simple_list_item_1, produkOperatorListResponse.getData()));
                } else if (produkOperatorListResponse.getErrcode() == 401) {
                    LoginActivity_.intent(ProductActivity.this).start();
                } else {
                    Toast.makeText(ProductActivity.this, "" + produkOperatorListResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProdukOperatorListResponse> call, Throwable t) {
                Toast.makeText(ProductActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same test as afterview, so the number field is visible exactly when a tap buys
     * directly.
     */
    @ItemClick
    void lv_produk(ProdukOperatorListResponse.DataProdukOperator dataProdukOperator) {
        if (kelompok.equals("PRE")) {
            beliProduk(dataProdukOperator);
        } else {
            // title is the operator name and subtitle the product name. The colour is resolved
            // here to a colour int, because PayInquiryActivity wraps it in a ColorDrawable. The
            // product is sent both as its code and as the whole Serializable object.
            PayInquiryActivity_.intent(this)
                    .title(produk)
                    .subtitle(dataProdukOperator.getProduk())
                    .iconRes(resImage)
                    .bgColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .kelompok(kelompok)
                    .kodeProduk(dataProdukOperator.getKode_produk())
                    .dataProdukOperator(dataProdukOperator)
                    .start();
        }
    }

    void beliProduk(ProdukOperatorListResponse.DataProdukOperator dataProdukOperator) {
        BayarTagihanBody bayarTagihanBody = new BayarTagihanBody();
        BayarTagihanBody.BayarParam param = new BayarTagihanBody.BayarParam();
        // The number is sent as typed, without the digit filtering that PayInquiryActivity applies
        // to contact numbers.
        param.setMsisdn(et_msisdn.getText().toString());
        param.setProduk(dataProdukOperator.getKode_produk());
        bayarTagihanBody.setParam(param);

        // Errors and 401 are handled inside DataCallback, and nothing here runs for them.
        ApiConnection.getBayarInterface().beliProduk(bayarTagihanBody).enqueue(new DataCallback<DataPLNToken>(this, DataPLNToken.class) {
            @Override
            public void onData(DataPLNToken dataPLNToken) {
                // Started without a request code, so the receipt's RESULT_OK is not read and this
                // list stays open after the receipt closes.
                StrukActivity_.intent(ProductActivity.this).dataPLNToken(dataPLNToken).start();
            }
        });
    }
}
