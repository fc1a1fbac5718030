/*
 * Signs a user in. getLoginBody builds a LoginBody from the typed username and an MD5 hash of the
 * password, and prosesLogin posts it with the app package name through ApiConnection while a
 * progress dialog shows. On errcode 200 the response is saved with SessionHandler, its contact and
 * member id are copied into static Constants fields, and the screen returns RESULT_OK and closes.
 * Any other code shows the server's remarks. The three intent extras only decide whether the
 * register button and back arrow are shown.
 */
package com.SELRERIA.ppob.Login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Connection.Model.LoginResponseNew;
import com.SELRERIA.ppob.Connection.Model.RequestBody.LoginBody;
import com.SELRERIA.ppob.MainActivity_;
import com.SELRERIA.ppob.R;
import com.SELRERIA.ppob.SessionHandler;
import com.SELRERIA.ppob.SplashScreen_;
import com.SELRERIA.ppob.Utils;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity {
    @ViewById
    Button btn_daftar;

    private Toolbar toolbar;
    public static final String PREFS_LOGIN = "pref_login";


    @ViewById
    EditText et_username;
    @ViewById
    EditText et_password;

    ProgressDialog progressDialog;

    String password;
    String raw;

    @ViewById
    ImageView iv_arrow_back;

    /**
     * These defaults apply when the starting intent omits the extras. With all three defaults the
     * register button is hidden and the back arrow is shown.
     */
    @Extra
    boolean isStartUp = false;

    @Extra
    boolean isLogin = true;

    @Extra
    boolean deviceRegistered = true;

    @AfterViews
    void afterview (){

        if (!Utils.isUsingProductionUrl) {
            et_username.setText("081234567890");
        }

        progressDialog = new ProgressDialog(this);

        toolbar = findViewById(R.id.toolbar_pulsa);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getBackground().setAlpha(80);

        if(deviceRegistered){
            btn_daftar.setVisibility(View.GONE);
        }
        else{
            btn_daftar.setVisibility(View.VISIBLE);
            iv_arrow_back.setVisibility(View.INVISIBLE);
        }
        if(isStartUp){
            iv_arrow_back.setVisibility(View.GONE);
        }
        else{
            iv_arrow_back.setVisibility(View.VISIBLE);
        }
        // This check runs last and alone decides the arrow's final state, overriding the two
        // above. Only isLogin true, isStartUp false and deviceRegistered true give VISIBLE. For
        // example, isStartUp true first sets GONE and then ends INVISIBLE, which keeps its layout
        // space.
        if(isLogin && !isStartUp && deviceRegistered){
            iv_arrow_back.setVisibility(View.VISIBLE);

        }
        else{
            iv_arrow_back.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Click
    void rl_arrow_back(){
        onBackPressed();
    }

    @Click
    void btn_masuk(){
        prosesLogin();
    }

    @Click
    void btn_daftar(){
        // The static flag is set before SplashScreen_ starts, so it is already in place when that
        // screen runs. This activity stays on the back stack.
        Constants.STATUS_SPLASH_SCREEN = "1";
        SplashScreen_.intent(this).start();
    }

    @Click
    void tv_lupa_password(){
        Intent i = new Intent(LoginActivity.this, LupaPasswordActivity_.class);
        startActivity(i);
    }

    /**
     * The call is enqueued, so this returns at once and the dialog stays up until one of the
     * callbacks below dismisses it. Each tap reads the fields anew and sends a fresh request.
     */
    public void prosesLogin() {
        progressDialog.show();
        progressDialog.setMessage("Loading...");

        String packageName = Utils.getPackageName(LoginActivity.this);
        Utils.showLogI("prosesLogin: " + packageName);

        ApiConnection.getLoginInterface().loginIntf(packageName, getLoginBody()).enqueue(new Callback<LoginResponseNew>() {
            @Override
            public void onResponse(Call<LoginResponseNew> call, Response<LoginResponseNew> response) {
                LoginResponseNew loginResponseNew = response.body();
                if (loginResponseNew == null) {
                    // No parsable body, e.g. on an HTTP error status
                    progressDialog.dismiss();
                    return;
                }
                Utils.showLogI("success: " +loginResponseNew.getStatus());
                // Only errcode 200 counts as success. On 200, getData must be non-null because its
                // fields are read without a check. Any other code keeps the user here.
                if (loginResponseNew.getErrcode() == 200) {
                    Utils.showLogI("success: " + loginResponseNew.getData().getNama());
                    SessionHandler.save(LoginActivity.this,loginResponseNew);
                    Constants.KONTAK = loginResponseNew.getData().getKontak();
                    Constants.MEMBER_ID = loginResponseNew.getData().getMemberid();

                    setResult(Activity.RESULT_OK);
                    finish();

                    // finish only schedules the close, so this activity can still start
                    // MainActivity_. CLEAR_TOP brings an existing instance forward and removes the
                    // activities above it.
                    if(Constants.STATUS_ACTIVITY_LOGIN.equals("1")){
                        Intent i = new Intent(getApplicationContext(), MainActivity_.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }



                } else {
                    Utils.showLogI("error : " + new Gson().toJson(loginResponseNew));
                    Toast.makeText(LoginActivity.this, loginResponseNew.getRemarks(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<LoginResponseNew> call, Throwable t) {
                // A network or conversion failure only logs and hides the dialog. The user sees no
                // message and can tap again.
                Log.e(Utils.TAG, "failure: " + t.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The hash is also kept in the password field. The username is sent exactly as typed.
     */
    private LoginBody getLoginBody() {

        password = Utils.md5(et_password.getText().toString());

        LoginBody loginbody = new LoginBody();
        LoginBody.Param param = new LoginBody.Param(LoginActivity.this);
        param.setUsername(et_username.getText().toString());
        param.setPassword(password);

        loginbody.setParam(param);

        return loginbody;
    }

    private void showToast(String pesan) {
        Toast.makeText(LoginActivity.this, pesan, Toast.LENGTH_LONG).show();
    }

}
