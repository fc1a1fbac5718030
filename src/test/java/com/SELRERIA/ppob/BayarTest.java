/*
 * Robolectric tests of the home screen's bill ("POST") and purchase ("PRE") category lists, the
 * operator and product lists they open, and purchases made from a product list, all against a
 * local mock server. Most tests log in, build an activity, and wait until a list's adapter is set
 * before touching its rows. They then check the intent a tap started and its extras, the toasts
 * shown, or the balance the server reports afterwards. The helpers cover fragment lookup by tag,
 * row lookup by adapter position, and the pull-to-refresh gesture, which is driven through
 * reflection.
 */
package com.SELRERIA.ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SELRERIA.ppob.Bayar.PayInquiryActivity_;
import com.SELRERIA.ppob.Bayar.StrukActivity_;
import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.Pulsa.ProductActivity_;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Bill payment categories, purchase categories and operators, products. */
public class BayarTest extends ServerTestBase {

    private MainActivity_ home() {
        // setup() takes the activity through create, start and resume, so the home fragments are
        // attached and their first list requests have started.
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    /** The root view of a fragment of the home screen: its id is replaced when the layout adds it. */
    @SuppressWarnings("unchecked")
    private static <T> T root(MainActivity_ home, String tag) {
        // The cast is unchecked, so a wrong T only fails as a ClassCastException where the caller
        // assigns the result. An unknown tag makes findFragmentByTag return null, and getView then
        // throws.
        return (T) home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Returns null for a row that is not laid out, so callers only ask for positions among the
        // first visible rows.
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).itemView.findViewById(R.id.tv_kelompok)).getText().toString();
    }

    /** Swipes the home screen's "POST" list down. */
    private static SwipeRefreshLayout refresh(MainActivity_ home) throws Exception {
        // The root view of the "pembayaran" fragment is the SwipeRefreshLayout itself.
        SwipeRefreshLayout swipeRefreshLayout = root(home, "pembayaran");
        swipeRefreshLayout.setRefreshing(true);
        // A swipe cannot be simulated here. So the spinner is switched on by hand, and the private
        // listener is read by reflection and called as a real swipe would call it. Callers then
        // wait for the reload to switch the spinner off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
        return swipeRefreshLayout;
    }

    private ProductActivity_ products(String kelompok, String produk, String operatorId) throws Exception {
        // Every call passes the PLN icon and background. Which products are loaded depends only on
        // kelompok, produk and operatorId.
        ProductActivity_ products = open(ProductActivity_.class, ProductActivity_.intent(context)
                .resImage(R.mipmap.opr_pln).backgroundDrawable(R.drawable.circle_bg_pln)
                .kelompok(kelompok).produk(produk).operatorId(operatorId).get());
        ListView lv = products.findViewById(R.id.lv_produk);
        // The adapter is only set once the product request has answered, so after this wait the
        // rows can be clicked.
        waitFor(() -> lv.getAdapter() != null);
        return products;
    }

    private static ListView productList(ProductActivity_ products) {
        return products.findViewById(R.id.lv_produk);
    }

    @Test
    public void postCategoriesShowRefreshAndOpenProducts() throws Exception {
        login();
        MainActivity_ home = home();
        RecyclerView rv1 = home.findViewById(R.id.rv1);
        waitFor(() -> rv1.getAdapter() != null);
        // The server lists two POST categories, with TELKOM first.
        assertEquals(2, rv1.getAdapter().getItemCount());
        assertEquals("TELKOM", text(rv1, 0));

        // The reload sets a new adapter instance, so comparing by identity shows when the refresh
        // has finished. The spinner must be off by then.
        RecyclerView.Adapter before = rv1.getAdapter();
        SwipeRefreshLayout swipeRefreshLayout = refresh(home);
        waitFor(() -> rv1.getAdapter() != before);
        assertFalse(swipeRefreshLayout.isRefreshing());

        row(rv1, 0).itemView.performClick();
        Intent product = started(home);
        assertEquals(ProductActivity_.class.getName(), product.getComponent().getClassName());
        // The extras come from the tapped row: the group "POST", the row label as produk, and that
        // category's operator id "11".
        assertEquals("POST", product.getStringExtra("kelompok"));
        assertEquals("TELKOM", product.getStringExtra("produk"));
        assertEquals("11", product.getStringExtra("operatorId"));
    }

    @Test
    public void httpErrorStatusShowsAnErrorAndStopsTheSpinner() throws Exception {
        // An AtomicBoolean, because dispatch runs on the mock server's own thread while the test
        // thread flips the flag.
        AtomicBoolean failing = new AtomicBoolean();
        MockWebServer front = new MockWebServer();
        front.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Until the flag is set, every request is passed on to the normal server, so login
                // and the first list loads succeed.
                return failing.get() ? new MockResponse().setResponseCode(500) : server.dispatch(request);
            }
        });
        // Pointing BASE_URL at the front server routes every app request through the failing
        // switch above.
        Constants.BASE_URL = front.url("/").toString();
        try {
            login();
            MainActivity_ home = home();
            RecyclerView rv = root(home, "pembelian");
            waitFor(() -> rv.getAdapter() != null);
            // Only requests made after the lists have loaded get a 500 answer.
            failing.set(true);

            row(rv, 2).itemView.performClick();
            // MockWebServer's default status line for code 500 is "HTTP/1.1 500 Server Error", so
            // the toast shows the code and the reason phrase.
            waitFor(() -> "500 Server Error".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toasts makes the next check see only the toast from the refresh.
            ShadowToast.reset();
            SwipeRefreshLayout swipeRefreshLayout = refresh(home);
            waitFor(() -> !swipeRefreshLayout.isRefreshing());
            assertEquals("500 Server Error", ShadowToast.getTextOfLatestToast());

            // the first loads of both lists, of the operators and of the products
            ShadowToast.reset();
            home();
            open(OperatorListActivity_.class, OperatorListActivity_.intent(context).hexColor("#000000")
                    .kelompok("PRE").kategori("PULSA").get());
            open(ProductActivity_.class, ProductActivity_.intent(context).resImage(R.mipmap.opr_pln)
                    .backgroundDrawable(R.drawable.circle_bg_pln).kelompok("PRE").produk("PLN").operatorId("31").get());
            // Four failing first loads: the new home screen's two lists, the operator list and the
            // product list, each giving one toast.
            waitFor(() -> ShadowToast.shownToastCount() == 4);
            // None of the failed loads opened another screen from the first home screen.
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails, so the front server's port is always released.
            front.shutdown();
        }
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        // No login: the server rejects this session id, so the first list request reports an
        // expired session.
        Constants.SESSION_ID = "expired";
        MainActivity_ home = home();
        // The home screen answers the rejected session by opening the login screen.
        assertEquals(LoginActivity_.class.getName(), started(home).getComponent().getClassName());
        // the "PRE" list only shows the remarks
        waitFor(() -> "Sesi telah berakhir, silakan login kembali".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a "PRE" category on the home screen, and returns what it opens. */
    private Intent tapPre(int position, String kategori) throws Exception {
        // The label is checked before the tap, so a change in the order of categories fails here
        // instead of on a wrong intent.
        login();
        MainActivity_ home = home();
        RecyclerView rv = root(home, "pembelian");
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(kategori, text(rv, position));
        row(rv, position).itemView.performClick();
        return started(home);
    }

    @Test
    public void preCategoryOpensOperatorsThenProducts() throws Exception {
        Intent operators = tapPre(0, "PULSA");
        assertEquals(OperatorListActivity_.class.getName(), operators.getComponent().getClassName());
        assertEquals("PULSA", operators.getStringExtra("kategori"));
        OperatorListActivity_ operatorList = open(OperatorListActivity_.class, operators);
        ListView lv = operatorList.findViewById(R.id.lv_operator);
        waitFor(() -> lv.getAdapter() != null);
        // The server gives two PULSA operators. Item 1 is INDOSAT, whose operator id is "22", and
        // the "PRE" group is passed on to the product list.
        assertEquals(2, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(1);

        Intent products = started(operatorList);
        assertEquals(ProductActivity_.class.getName(), products.getComponent().getClassName());
        assertEquals("INDOSAT", products.getStringExtra("produk"));
        assertEquals("22", products.getStringExtra("operatorId"));
        assertEquals("PRE", products.getStringExtra("kelompok"));
    }

    @Test
    public void plnPrepaidOpensTheProductsOfItsOperator() throws Exception {
        // Row 2 skips the operator list and goes straight to the PLN products with operator id
        // "31" and the PLN icon.
        Intent products = tapPre(2, "PLN PREPAID");
        assertEquals(ProductActivity_.class.getName(), products.getComponent().getClassName());
        assertEquals("PLN", products.getStringExtra("produk"));
        assertEquals("31", products.getStringExtra("operatorId"));
        assertEquals(R.mipmap.opr_pln, products.getIntExtra("resImage", 0));
    }

    @Test
    public void prePurchaseShowsReceiptAndLowersBalance() throws Exception {
        login();
        ProductActivity_ pln = products("PRE", "PLN", "31");
        ((EditText) pln.findViewById(R.id.et_msisdn)).setText("14234567890");
        // Buys the first product for the number typed above.
        shadowOf(productList(pln)).performItemClick(0);

        Intent receipt = started(pln);
        assertEquals(StrukActivity_.class.getName(), receipt.getComponent().getClassName());
        StrukActivity_ struk = open(StrukActivity_.class, receipt);
        TextView token = struk.findViewById(R.id.tv_token);
        assertTrue(token.isShown());
        // The token is five groups of four digits joined by dashes, for example
        // 1234-5678-9012-3456-7890.
        assertTrue(token.getText().toString().matches("\\d{4}(-\\d{4}){4}"));
        assertTrue(((TextView) struk.findViewById(R.id.tv_struk)).getText().toString().contains("14234567890"));
        // The member starts with 100000, and the first PLN product costs 20500, leaving 79500.
        assertEquals(100000 - 20500, server.saldo(MEMBER));
    }

    @Test
    public void purchaseErrorsShowRemarksAndMoveNothing() throws Exception {
        login();
        ProductActivity_ pln = products("PRE", "PLN", "31");
        // The first click comes before any number is typed.
        shadowOf(productList(pln)).performItemClick(0);
        waitFor(() -> "Nomor tujuan harus diisi".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) pln.findViewById(R.id.et_msisdn)).setText("14234567890");
        // The second product costs more than the 100000 balance.
        shadowOf(productList(pln)).performItemClick(1);
        waitFor(() -> "Saldo tidak mencukupi".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal opens no receipt and leaves the balance untouched.
        assertNull(shadowOf(pln).getNextStartedActivity());
        assertEquals(100000, server.saldo(MEMBER));
    }

    @Test
    public void postProductOpensInquiryWithItsExtras() throws Exception {
        login();
        ProductActivity_ telkom = products("POST", "TELKOM", "11");
        // For the "POST" group the number field is hidden, because the customer id is asked for
        // later on the inquiry screen.
        assertFalse(telkom.findViewById(R.id.et_msisdn).isShown());
        shadowOf(productList(telkom)).performItemClick(0);

        Intent inquiry = started(telkom);
        assertEquals(PayInquiryActivity_.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("TELKOM", inquiry.getStringExtra("title"));
        assertEquals("Telkom Speedy", inquiry.getStringExtra("subtitle"));
        assertEquals("SPEEDY", inquiry.getStringExtra("kodeProduk"));
        assertEquals("POST", inquiry.getStringExtra("kelompok"));
        // iconRes carries the resImage the product list was opened with.
        assertEquals(R.mipmap.opr_pln, inquiry.getIntExtra("iconRes", 0));
        // The whole product row travels as a Serializable extra, not only its code.
        assertEquals("SPEEDY", ((ProdukOperatorListResponse.DataProdukOperator)
                inquiry.getSerializableExtra("dataProdukOperator")).getKode_produk());
    }
}
