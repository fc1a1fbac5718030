/*
 * Robolectric tests of the Gson form of the request bodies. Each body is built after the session
 * and wallet are set. It must carry the fixed apikey, the page and function its route is made of,
 * and the session id that was current when it was built. A second test checks that a parsed
 * inquiry result with nested details and params can go through Java serialization.
 */
package com.SELRERIA.ppob;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Connection.Model.RequestBody.AjakMitraBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.BayarPLNBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.BayarTagihanBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.GetImageBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.HistoryKomisiBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.HistorySaldoBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.HistoryTrxBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.InfoBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.InquiryBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.KategoriListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ListByKategoriBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.LoginBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.MessageBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.MitraListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ProdukOperatorListBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.ResetPassBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.SetImageBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.UpdatePasswordBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.UpdateProfileBody;
import com.SYREVIK.ppob.Bayar.Model.InqSpeedyResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each request body carries the routing the server reads, and the session of its time. */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

    @Test
    public void bodiesCarryApikeySessionPageAndFunction() {
        Constants.SESSION_ID = "S1";
        Constants.WALLET_ID = "W1";
        // Each row pairs a body with the route its page and function must form.
        Object[][] bodies = {
                {new LoginBody(), "authentication/login"},
                {new KategoriListBody(), "produk/list-kategori"},
                {new ListByKategoriBody(), "produk/list-operator-by-kategori"},
                {new ProdukOperatorListBody(), "produk/list-produk-by-operator-id"},
                {new BayarTagihanBody(), "ppob/bayar"},
                {new BayarPLNBody(), "ppob/bayar"},
                {new InquiryBody(), "ppob/inquiry"},
                {new AjakMitraBody(), "member/invite-friends"},
                {new GetImageBody(), "member/get-profile-pic"},
                {new SetImageBody(), "member/set-profile-pic"},
                {new MitraListBody(), "member/get-friends"},
                {new UpdatePasswordBody(), "member/update-password-wallet"},
                {new UpdateProfileBody(), "member/update-profile"},
                {new HistoryKomisiBody(), "ppob/list-komisi"},
                {new HistorySaldoBody(), "ppob/get-mutasi"},
                {new HistoryTrxBody(), "ppob/hist-trx-ppob"},
                {new InfoBody(), "mobile/support"},
                {new MessageBody(), "mobile/get-message"},
        };
        // Changing the session after the bodies are built shows that each body keeps the session
        // id it was built with.
        Constants.SESSION_ID = "S2";
        Gson gson = new Gson();
        for (Object[] body : bodies) {
            JsonObject json = gson.toJsonTree(body[0]).getAsJsonObject();
            assertEquals(body[1], json.get("page").getAsString() + "/" + json.get("function").getAsString());
            assertEquals("YOUR_API_KEY", json.get("apikey").getAsString());
            // The route is the message, so a failure names the body.
            assertEquals(body[1].toString(), "S1", json.get("sessionid").getAsString());
        }
        // The message body's memberid param carries the WALLET_ID value set above, "W1".
        assertEquals("W1", gson.toJsonTree(new MessageBody()).getAsJsonObject()
                .getAsJsonObject("param").get("memberid").getAsString());
        // before a login: no session, the device id as its param
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        // This body takes a Context so that it can read the device's Android ID, set just above to
        // "d1".
        JsonObject reset = gson.toJsonTree(new ResetPassBody(RuntimeEnvironment.getApplication())).getAsJsonObject();
        assertEquals("authentication/reset-password-wallet", reset.get("page").getAsString() + "/" + reset.get("function").getAsString());
        assertEquals("d1", reset.getAsJsonObject("param").get("device_id").getAsString());
    }

    @Test
    public void inquiryResultWithDetailsAndParamsSerializes() throws Exception {
        InqSpeedyResponse inquiry = new Gson().fromJson("{\"reff_id\":\"R1\",\"details\":{\"nama_pelanggan\":\"BUDI\"},"
                + "\"params\":{\"id_pelanggan\":\"1\"}}", InqSpeedyResponse.class);
        // writeObject throws NotSerializableException if the parsed details or params objects are
        // not Serializable, so reaching the end is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(inquiry);
    }
}
