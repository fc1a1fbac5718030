/*
 * Robolectric tests of the bill inquiry screen: checking a customer id, paying through the
 * confirmation dialog, the receipt round trip, and refusals. A helper clicks the check button and
 * waits for a dialog newer than the last one. Results from started activities are fed back by hand
 * through receiveResult. The last test fills the customer field from a scanned barcode and from a
 * contact served by a small provider.
 */
package com.SELRERIA.ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.SELRERIA.ppob.Bayar.PayInquiryActivity_;
import com.SELRERIA.ppob.Bayar.StrukActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bill inquiry and payment. */
public class PayInquiryTest extends ServerTestBase {
    /**
     * The customer id whose Telkom Speedy bill the server holds. It is also the contact number
     * below without its dash and space.
     */
    private static final String ID_PELANGGAN = "0218881234";

    private PayInquiryActivity_ inquiry() {
        // The extras a TELKOM Speedy product row would pass.
        return open(PayInquiryActivity_.class, PayInquiryActivity_.intent(context)
                .title("TELKOM").subtitle("Telkom Speedy").iconRes(R.mipmap.opr_pln).bgColor(Color.RED)
                .kelompok("POST").kodeProduk("SPEEDY").get());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void cekTagihan(PayInquiryActivity_ pay, String idPelanggan) {
        ((EditText) pay.findViewById(R.id.et_phone_number_bayar_listrik)).setText(idPelanggan);
        pay.findViewById(R.id.btn_cek_tagihan_bayar_listrik).performClick();
    }

    /** Checks the bill, and returns the dialog that shows it. */
    private static AlertDialog tagihan(PayInquiryActivity_ pay, String idPelanggan) throws InterruptedException {
        // The dialog seen before the click is kept, so the wait ends only when a newer dialog
        // appears, not on a dialog still on record.
        Dialog before = ShadowDialog.getLatestDialog();
        cekTagihan(pay, idPelanggan);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void billIsCheckedPaidAndClosedThroughItsReceipt() throws Exception {
        login();
        PayInquiryActivity_ pay = inquiry();
        assertEquals("TELKOM", text(pay, R.id.tv_bayar_listrik));
        assertEquals("Telkom Speedy", text(pay, R.id.tv_subjudul_bayar_listrik));

        AlertDialog bill = tagihan(pay, ID_PELANGGAN);
        String message = ((TextView) bill.findViewById(android.R.id.message)).getText().toString();
        // The message text is the assertion message, so a failure prints what the dialog showed.
        assertTrue(message, message.contains("BUDI SANTOSO") && message.contains("Total: Rp 87500"));
        bill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowActivity.IntentForResult receipt = startedForResult(pay);
        // The receipt is opened for a result with request code 17.
        assertEquals(17, receipt.requestCode);
        StrukActivity_ struk = open(StrukActivity_.class, receipt.intent);
        assertTrue(text(struk, R.id.tv_struk).contains(ID_PELANGGAN));
        // The token line shows only for PLN purchases, not for bills.
        assertFalse(struk.findViewById(R.id.tv_token).isShown());
        struk.findViewById(R.id.btn_selesai).performClick();
        assertTrue(struk.isFinishing());

        // Robolectric does not deliver results by itself, so the receipt's result code is handed
        // back to the inquiry screen, which then finishes with RESULT_OK.
        shadowOf(pay).receiveResult(receipt.intent, shadowOf(struk).getResultCode(), null);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The 87500 bill is taken from the 100000 balance.
        assertEquals(100000 - 87500, server.saldo(MEMBER));
    }

    @Test
    public void emptyOrUnknownIdShowsRemarks() throws Exception {
        login();
        PayInquiryActivity_ pay = inquiry();
        cekTagihan(pay, "");
        waitFor(() -> "ID pelanggan harus diisi".equals(ShadowToast.getTextOfLatestToast()));
        cekTagihan(pay, "0210000000");
        waitFor(() -> "Tagihan ID pelanggan 0210000000 tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal shows a bill dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void paidBillCannotBePaidTwice() throws Exception {
        login();
        PayInquiryActivity_ pay = inquiry();
        AlertDialog first = tagihan(pay, ID_PELANGGAN);
        // Two dialogs for the same unpaid bill, with the first one paid before the second is used.
        AlertDialog second = tagihan(pay, ID_PELANGGAN);
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        startedForResult(pay);

        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second payment is refused, and a new check reports the bill as paid.
        waitFor(() -> "Tagihan sudah dibayar".equals(ShadowToast.getTextOfLatestToast()));
        cekTagihan(pay, ID_PELANGGAN);
        waitFor(() -> ("Tagihan ID pelanggan " + ID_PELANGGAN + " sudah dibayar").equals(ShadowToast.getTextOfLatestToast()));
        // The bill was charged only once.
        assertEquals(100000 - 87500, server.saldo(MEMBER));
    }

    @Test
    public void scannedCodeAndPickedContactLandInTheCustomerField() throws Exception {
        // No login is needed, because neither the scan nor the contact pick calls the server.
        PayInquiryActivity_ pay = inquiry();
        pay.findViewById(R.id.iv_barcode).performClick();
        ShadowActivity.IntentForResult scan = startedForResult(pay);
        // The barcode button starts the ZXing scanner's SCAN action for a result.
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(pay).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "532110009876").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        assertEquals("FORMAT: CODE_128", text(pay, R.id.formatTxt));
        assertEquals("CONTENT: 532110009876", text(pay, R.id.contentTxt));
        assertEquals("532110009876", text(pay, R.id.et_phone_number_bayar_listrik));

        // Registering the provider under the contacts authority makes the app's phone lookup reach
        // it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        pay.findViewById(R.id.iv_contact).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(pay);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(pay).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // "021-888 1234" arrives as "0218881234", so the dash and the space were dropped.
        assertEquals(ID_PELANGGAN, text(pay, R.id.et_phone_number_bayar_listrik));
    }

    /** The contacts: the one phone number that the picker hands back. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection, but each row holds one value. addRow
            // throws IllegalArgumentException unless exactly one column was asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"021-888 1234"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used by the picker flow; the other operations answer nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
