/*
 * Stand-in for the PPOB API server, which can't be had here. It serves the app's requests on a
 * free loopback port from the data in ppob-data.json (members, categories, operators, products and
 * bills), routed by the page and function of each request body, and keeps what the requests change
 * (sessions, balances, issued reff ids, paid bills) for as long as it runs. Started by the tests and
 * by StartApp, the README's start command.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PpobServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    /** session id -> member */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** reff id of an inquiry -> its bill */
    private final Map<String, JsonObject> inquiries = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastReff = 0;

    public PpobServer() throws IOException {
        try (Reader reader = new InputStreamReader(PpobServer.class.getResourceAsStream("/ppob-data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    public String url() {
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The member's balance now. */
    public synchronized int saldo(String memberid) {
        return find("member", "memberid", memberid).get("saldo").getAsInt();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        JsonObject param = body.has("param") && body.get("param").isJsonObject() ? body.getAsJsonObject("param") : new JsonObject();
        String route = text(body, "page") + "/" + text(body, "function");
        JsonObject answer;
        synchronized (this) {
            if (route.equals("authentication/login")) {
                answer = login(param);
            } else if (route.equals("authentication/reset-password-wallet")) {
                answer = resetPassword(param);
            } else {
                JsonObject member = sessions.get(text(body, "sessionid"));
                answer = member == null ? error(401, "Sesi telah berakhir, silakan login kembali") : session(route, param, member);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }

    /** The requests that need a session. */
    private JsonObject session(String route, JsonObject param, JsonObject member) {
        switch (route) {
            case "produk/list-kategori":
                return list("kategori", param, new String[]{"kelompok"}, new String[]{"id", "kategori"});
            case "produk/list-operator-by-kategori":
                return list("operator", param, new String[]{"kelompok", "kategori"}, new String[]{"id", "operator"});
            case "produk/list-produk-by-operator-id":
                return list("produk", param, new String[]{"operator_id"}, new String[]{"kode_produk", "produk", "harga"});
            case "ppob/inquiry":
                return inquiry(param);
            case "ppob/bayar":
                return param.has("reff_id") ? bayarTagihan(param, member) : beliProduk(param, member);
            default:
                return error(404, "Fungsi " + route + " tidak dikenal");
        }
    }

    private JsonObject login(JsonObject param) {
        JsonObject member = find("member", "username", text(param, "username"));
        if (member == null || !text(member, "password_md5").equals(text(param, "password"))) {
            return error(400, "Nomor HP atau password salah");
        }
        // the session is bound to the device that logged in
        member.addProperty("device_id", text(param, "device_id"));
        String sessionid = String.format("%032x", new BigInteger(128, random));
        sessions.put(sessionid, member);

        JsonObject login = new JsonObject();
        for (String key : new String[]{"memberid", "walletid", "nama", "kontak"}) {
            login.add(key, member.get(key));
        }
        login.addProperty("sessionid", sessionid);
        return success("Login berhasil", login);
    }

    private JsonObject resetPassword(JsonObject param) {
        String deviceId = text(param, "device_id");
        JsonObject member = deviceId.isEmpty() ? null : find("member", "device_id", deviceId);
        if (member == null) {
            return error(404, "Perangkat belum terdaftar");
        }
        String password = String.format("%06d", random.nextInt(1000000));
        member.addProperty("password_md5", md5(password));
        // in place of the SMS that carries it
        System.out.println("PpobServer: new password of " + text(member, "username") + ": " + password);
        return success("Password baru telah dikirim ke " + text(member, "kontak"), null);
    }

    /** The rows of a table whose fields match the param, with the given fields. */
    private JsonObject list(String table, JsonObject param, String[] filters, String[] fields) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean match = true;
            for (String filter : filters) {
                match &= text(row, filter).equals(text(param, filter));
            }
            if (match) {
                JsonObject item = new JsonObject();
                for (String field : fields) {
                    item.add(field, row.get(field));
                }
                rows.add(item);
            }
        }
        return success("OK", rows);
    }

    private JsonObject beliProduk(JsonObject param, JsonObject member) {
        String msisdn = text(param, "msisdn");
        JsonObject produk = find("produk", "kode_produk", text(param, "produk"));
        if (msisdn.isEmpty()) {
            return error(400, "Nomor tujuan harus diisi");
        }
        // a bill product has no nominal: it is paid through an inquiry
        if (produk == null || !produk.has("nominal")) {
            return error(404, "Produk tidak ditemukan");
        }
        int harga = produk.get("harga").getAsInt();
        if (!potongSaldo(member, harga)) {
            return error(402, "Saldo tidak mencukupi");
        }
        JsonObject operator = find("operator", "id", text(produk, "operator_id"));
        String reff = nextReff();
        JsonObject beli = new JsonObject();
        beli.addProperty("kode_voucher", text(produk, "kode_produk"));
        beli.addProperty("potong_saldo", harga);
        beli.addProperty("operator", text(operator, "operator"));
        beli.add("nominal", produk.get("nominal"));
        beli.addProperty("msisdn", msisdn);
        beli.addProperty("message", "Pembelian " + text(produk, "produk") + " ke " + msisdn + " berhasil");
        String struk = "REFF ID : " + reff + "\nPRODUK  : " + text(produk, "produk") + "\nTUJUAN  : " + msisdn;
        if (produk.has("token")) {
            StringBuilder token = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                token.append(i == 0 ? "" : "-").append(String.format("%04d", random.nextInt(10000)));
            }
            beli.addProperty("token", token.toString());
            struk += "\nTOKEN   : " + token;
        }
        beli.addProperty("struk", struk + "\nHARGA   : Rp " + harga + "\nSALDO   : Rp " + member.get("saldo"));
        return success("Transaksi berhasil", beli);
    }

    private JsonObject inquiry(JsonObject param) {
        String idPelanggan = text(param, "id_pelanggan");
        if (idPelanggan.isEmpty()) {
            return error(400, "ID pelanggan harus diisi");
        }
        JsonObject tagihan = null;
        for (JsonElement element : data.getAsJsonArray("tagihan")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "produk").equals(text(param, "produk")) && text(row, "id_pelanggan").equals(idPelanggan)) {
                tagihan = row;
            }
        }
        if (tagihan == null) {
            return error(404, "Tagihan ID pelanggan " + idPelanggan + " tidak ditemukan");
        }
        if (tagihan.has("paid")) {
            return error(409, "Tagihan ID pelanggan " + idPelanggan + " sudah dibayar");
        }
        JsonObject produk = find("produk", "kode_produk", text(tagihan, "produk"));
        int admin = produk.get("harga").getAsInt();
        String reff = nextReff();
        inquiries.put(reff, tagihan);

        JsonObject details = new JsonObject();
        details.add("nama_pelanggan", tagihan.get("nama_pelanggan"));
        details.addProperty("bill_qty", "1");
        details.add("periode", tagihan.get("periode"));
        details.addProperty("id_pelanggan", idPelanggan);
        JsonObject params = new JsonObject();
        params.addProperty("produk", text(produk, "kode_produk"));
        params.addProperty("supplier", text(find("kategori", "id", text(produk, "operator_id")), "kategori"));
        params.addProperty("id_pelanggan", idPelanggan);

        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("status", "SUCCESS");
        inquiry.addProperty("tagihan", text(tagihan, "tagihan"));
        inquiry.addProperty("admin_bank", String.valueOf(admin));
        inquiry.addProperty("charge", String.valueOf(admin));
        inquiry.addProperty("total_tagihan", String.valueOf(tagihan.get("tagihan").getAsInt() + admin));
        inquiry.addProperty("reff_id", reff);
        inquiry.add("details", details);
        inquiry.add("params", params);
        return success("Inquiry berhasil", inquiry);
    }

    private JsonObject bayarTagihan(JsonObject param, JsonObject member) {
        JsonObject tagihan = inquiries.get(text(param, "reff_id"));
        if (tagihan == null || !text(tagihan, "produk").equals(text(param, "produk"))) {
            return error(404, "Reff ID tidak dikenal");
        }
        if (!text(member, "memberid").equals(text(param, "memberid"))) {
            return error(403, "Member tidak sesuai dengan sesi");
        }
        if (tagihan.has("paid")) {
            return error(409, "Tagihan sudah dibayar");
        }
        int total = tagihan.get("tagihan").getAsInt() + find("produk", "kode_produk", text(tagihan, "produk")).get("harga").getAsInt();
        if (!text(param, "tagihan").equals(String.valueOf(total))) {
            return error(400, "Jumlah tagihan tidak sesuai");
        }
        if (!potongSaldo(member, total)) {
            return error(402, "Saldo tidak mencukupi");
        }
        tagihan.addProperty("paid", text(param, "reff_id"));

        JsonObject bayar = new JsonObject();
        bayar.addProperty("kode_voucher", text(tagihan, "produk"));
        bayar.addProperty("potong_saldo", total);
        bayar.addProperty("nominal", total);
        bayar.add("msisdn", tagihan.get("id_pelanggan"));
        bayar.addProperty("message", "Pembayaran tagihan " + text(tagihan, "nama_pelanggan") + " berhasil");
        bayar.addProperty("struk", "REFF ID : " + text(param, "reff_id") + "\nID PEL  : " + text(tagihan, "id_pelanggan")
                + "\nNAMA    : " + text(tagihan, "nama_pelanggan") + "\nPERIODE : " + text(tagihan, "periode")
                + "\nTOTAL   : Rp " + total + "\nSALDO   : Rp " + member.get("saldo"));
        return success("Transaksi berhasil", bayar);
    }

    private boolean potongSaldo(JsonObject member, int amount) {
        int saldo = member.get("saldo").getAsInt();
        if (saldo < amount) {
            return false;
        }
        member.addProperty("saldo", saldo - amount);
        return true;
    }

    private String nextReff() {
        return String.format("TRX%08d", ++lastReff);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static JsonObject success(String remarks, JsonElement result) {
        JsonObject answer = answer("SUCCESS", 200, remarks);
        answer.add("data", result);
        return answer;
    }

    private static JsonObject error(int errcode, String remarks) {
        return answer("FAILED", errcode, remarks);
    }

    private static JsonObject answer(String status, int errcode, String remarks) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("errcode", errcode);
        answer.addProperty("remarks", remarks);
        return answer;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
