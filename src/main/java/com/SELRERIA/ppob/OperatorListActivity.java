/*
 * Draws a category header and asks the server for the operators of kelompok and kategori as soon
 * as the views are bound. The answer fills a plain ListView; a 401 opens the login screen, and any
 * other code or an empty body shows a toast. Tapping an operator opens ProductActivity_ and passes
 * on the header extras with the operator's name and id, so the product screen can draw the same
 * header and keep the same kelompok.
 */
package com.SELRERIA.ppob;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.SELRERIA.ppob.Connection.Model.Response.ListByKategoriResponse;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.Pulsa.ProductActivity_;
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
 * Lists the operators of one category. A tap opens the operator's products.
 */
@EActivity(R.layout.activity_operator_list)
public class OperatorListActivity extends AppCompatActivity {

    /**
     * Must be a colour string that Color.parseColor accepts, e.g. "#FF5722", or afterview throws
     * IllegalArgumentException.
     */
    @Extra
    String hexColor;
    /**
     * Sent to the server and then passed on to ProductActivity, where "PRE" makes a product
     * buyable directly.
     */
    @Extra
    String kelompok;
    @Extra
    String kategori;
    /**
     * Drawable resource ids that are passed on unchanged to ProductActivity.
     */
    @Extra
    int resImage;
    @Extra
    int backgroundDrawable;

    @ViewById
    ImageView iv_operator;
    @ViewById
    TextView tv_operator;
    @ViewById
    ListView lv_operator;

    @AfterViews
    void afterview() {
        iv_operator.setImageResource(resImage);
        iv_operator.setBackgroundResource(backgroundDrawable);
        tv_operator.setText(kategori);
        tv_operator.setTextColor(Color.parseColor(hexColor));
        // Called last, after the header is drawn. The answer arrives later on the main thread, so
        // the list stays empty until then.
        loadOperator();
    }

    @Click
    void rl_arrow_back() {
        onBackPressed();
    }

    void loadOperator() {
        ListByKategoriBody listByKategoriBody = new ListByKategoriBody();
        ListByKategoriBody.ParamListKategori params = new ListByKategoriBody.ParamListKategori();
        // Both values go into the request, so the server filters by both.
        params.setKelompok(kelompok);
        params.setKategori(kategori);
        listByKategoriBody.setParam(params);

        ApiConnection.listOperatorByKategoriInterface().listOperator(listByKategoriBody).enqueue(new Callback<ListByKategoriResponse>() {
            @Override
            public void onResponse(Call<ListByKategoriResponse> call, Response<ListByKategoriResponse> response) {
                ListByKategoriResponse listByKategoriResponse = response.body();
                // Logs the parsed body serialized again, not the raw text, so a null body logs
                // "null".
                Utils.showLogI(" response operator : " + new Gson().toJson(listByKategoriResponse));
                if (listByKategoriResponse == null) {
                    // No parsable body, e.g. on an HTTP error status
                    Toast.makeText(OperatorListActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (listByKategoriResponse.getErrcode() == 200) {
                    // Each row shows DataListByKategory.toString, the operator name. The adapter
                    // keeps the list, so a tap maps back to one of these objects.
                    lv_operator.setAdapter(new ArrayAdapter<>(OperatorListActivity.this,
                            android.R.layout.simple_list_item_1, listByKategoriResponse.getData()));
                } else if (listByKategoriResponse.getErrcode() == 401) {
                    // The login screen opens on top of this one, which stays in the back stack.
                    LoginActivity_.intent(OperatorListActivity.this).start();
                } else {
                    Toast.makeText(OperatorListActivity.this, "" + listByKategoriResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ListByKategoriResponse> call, Throwable t) {
                Toast.makeText(OperatorListActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * AndroidAnnotations passes in the adapter item at the tapped position, already typed.
     */
    @ItemClick
    void lv_operator(ListByKategoriResponse.DataListByKategory dataListByKategory) {
        // resImage, backgroundDrawable, kategori and kelompok are passed on unchanged, and the
        // operator's name becomes the product screen's title.
        ProductActivity_.intent(this)
                .resImage(resImage)
                .backgroundDrawable(backgroundDrawable)
                .kategori(kategori)
                .kelompok(kelompok)
                .produk(dataListByKategory.getOperator())
                .operatorId(dataListByKategory.getId())
                .start();
    }
}
