/*
 * Shows the forgot-password screen. Tapping resetButton builds a ResetPassBody from this activity,
 * logs it as JSON and sends it to the reset API. The raw response is parsed as JSON: errcode 200
 * or 0 closes the screen, and any other code shows its "remarks" in a toast. A network failure or
 * a JSON error shows the exception message, a read error only prints a stack trace, and a null
 * body does nothing.
 */
package com.SYREVIK.ppob.Login;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ResetPassBody;
import com.SYREVIK.ppob.R;
import com.SELRERIA.ppob.Utils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_lupa_password)
public class LupaPasswordActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @AfterViews void afterview() {
        toolbar = findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Alpha 80 of 255 gives the same translucent toolbar as the login screen.
        toolbar.getBackground().setAlpha(80);
    }

    @Click void rl_arrow_back() {
        onBackPressed();
    }

    @Click void resetButton() {
        resetPass();
    }

    void resetPass() {
        // The body is built from this activity alone; this screen reads no input field.
        ResetPassBody resetPassBody = new ResetPassBody(this);
        Utils.showLogI("reset body : "+new Gson().toJson(resetPassBody));

        ApiConnection.getResetPassInterface().resetPass(Utils.getPackageName(this), resetPassBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, which Retrofit gives for an unsuccessful HTTP response, returns
                    // silently and the screen stays open.
                    if (response.body() == null) {
                        return;
                    }
                    // ResponseBody.string() consumes the stream, so the text is kept in a local
                    // variable for logging and parsing.
                    String responseString = response.body().string();
                    Utils.showLogI("response reset : "+responseString);
                    JSONObject job = new JSONObject(responseString);
                    int errCode = job.getInt("errcode");
                    // Both 200 and 0 are treated as success.
                    if(errCode == 200 || errCode == 0) {
                        finish();
                    } else {
                        // getString throws JSONException when "remarks" is missing; the catch
                        // below then shows that exception's message instead.
                        String message = job.getString("remarks");
                        Toast.makeText(LupaPasswordActivity.this, message, Toast.LENGTH_SHORT).show();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to makeText.
                    Toast.makeText(LupaPasswordActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(LupaPasswordActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
