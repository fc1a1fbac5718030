/*
 * Takes a customer id, asks the server for the bill of product kodeProduk, shows it for
 * confirmation, pays it and then opens the receipt. The id can be typed, taken from a picked
 * contact's phone number, or read by a scanner app, and the last two both arrive through
 * onActivityResult. The inquiry's answer passes through DataCallback to showTagihan, whose pay
 * button hands the same response to bayarTagihan, so the payment carries that inquiry's reff_id
 * and total. A successful payment starts StrukActivity_ for request 17, and onStrukResult ends
 * this screen when the receipt reports OK.
 */
package com.SELRERIA.ppob.Bayar;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.SELRERIA.ppob.Connection.ApiConnection;
import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Connection.DataCallback;
import com.SELRERIA.ppob.Connection.Model.DataPLNToken;
import com.SELRERIA.ppob.Connection.Model.RequestBody.BayarPLNBody;
import com.SELRERIA.ppob.Connection.Model.RequestBody.InquiryBody;
import com.SELRERIA.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.SELRERIA.ppob.R;
import com.SYREVIK.ppob.Bayar.Model.InqSpeedyResponse;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Checks a bill and pays it. PayInquiryActivity_ binds the views and extras below and calls the
 * methods; it has no @EActivity of its own, as PayInquiryActivity_ is already generated.
 */
public class PayInquiryActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell a contact pick from a scan. The receipt
     * uses 17, which must stay different from both.
     */
    static final int REQUEST_CONTACT = 15;
    static final int REQUEST_SCAN = 16;

    ImageView icon_bayar_listrik;
    ImageView iv_contact;
    ImageView iv_barcode;
    CircleImageView icon_bayar_listrik_color;
    TextView tv_bayar_listrik;
    TextView tv_subjudul_bayar_listrik;
    TextView formatTxt;
    TextView contentTxt;
    TextView tv_info_atas;
    /**
     * The customer id: typed, picked from the contacts or scanned.
     */
    EditText et_phone_number_bayar_listrik;
    EditText et_barcode_bayar_listrik;

    /**
     * A colour int, not a resource id: afterview wraps it in a ColorDrawable.
     */
    int bgColor;
    String kelompok;
    String title;
    String subtitle;
    /**
     * Sent in both the inquiry and the payment, so both concern the same product.
     */
    String kodeProduk;
    ProdukOperatorListResponse.DataProdukOperator dataProdukOperator;
    int iconRes;

    /**
     * Fills the header from the extras. The view fields and the extras must already be set when it
     * runs.
     */
    void afterview() {
        tv_bayar_listrik.setText(title);
        tv_subjudul_bayar_listrik.setText(subtitle);
        icon_bayar_listrik.setImageResource(iconRes);
        icon_bayar_listrik_color.setImageDrawable(new ColorDrawable(bgColor));
        tv_info_atas.setText(R.string.info_id_pelanggan);
    }

    void rl_arrow_back() {
        onBackPressed();
    }

    void iv_contact() {
        // Picks from the phone-number rows, so the returned URI points at a single number row,
        // which onActivityResult then queries for its NUMBER column.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
    }

    void iv_barcode() {
        // When no installed app handles the scan action, startActivityForResult throws
        // ActivityNotFoundException. A toast is shown instead and nothing else changes.
        try {
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.scanner_tidak_ada, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or scan returns here and leaves the id field untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CONTACT) {
            Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Keeps only the digits, e.g. "+62 812-3456" becomes "628123456". A cursor
                    // with no row leaves the field as it was.
                    et_phone_number_bayar_listrik.setText(cursor.getString(0).replaceAll("[^0-9]", ""));
                }
                cursor.close();
            }
        } else if (requestCode == REQUEST_SCAN) {
            // The scanned text goes into the id field unchanged, with no digit filter, while the
            // two labels show the format and the content.
            String scanContent = data.getStringExtra("SCAN_RESULT");
            formatTxt.setText(getString(R.string.format_scan, data.getStringExtra("SCAN_RESULT_FORMAT")));
            contentTxt.setText(getString(R.string.content_scan, scanContent));
            et_phone_number_bayar_listrik.setText(scanContent);
        }
    }

    void btn_cek_tagihan_bayar_listrik() {
        InquiryBody inquiryBody = new InquiryBody();
        InquiryBody.InquiryParam param = new InquiryBody.InquiryParam();
        param.setProduk(kodeProduk);
        // The id is sent exactly as typed. Empty text is not checked here, so the server decides
        // what to do with it.
        param.setId_pelanggan(et_phone_number_bayar_listrik.getText().toString());
        inquiryBody.setParam(param);

        // DataCallback calls onData only on errcode 200, after converting the data to
        // InqSpeedyResponse. On an error it shows a toast or opens the login screen, and no dialog
        // appears.
        ApiConnection.getBayarInterface().inquiry(inquiryBody).enqueue(new DataCallback<InqSpeedyResponse>(this, InqSpeedyResponse.class) {
            @Override
            public void onData(InqSpeedyResponse inqSpeedyResponse) {
                showTagihan(inqSpeedyResponse);
            }
        });
    }

    /**
     * Shows the bill; "Bayar" pays it.
     */
    void showTagihan(final InqSpeedyResponse inqSpeedyResponse) {
        InqSpeedyResponse.DetailSpeedyRes details = inqSpeedyResponse.getDetails();
        // The konfirmasi_tagihan format is filled in this order: customer name, period, bill, bank
        // admin fee and total. The arguments must match the order of that string's placeholders.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(getString(R.string.konfirmasi_tagihan, details.getNama_pelanggan(), details.getPeriode(),
                        inqSpeedyResponse.getTagihan(), inqSpeedyResponse.getAdmin_bank(), inqSpeedyResponse.getTotal_tagihan()))
                .setPositiveButton(R.string.bayar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes on the same response object, so the payment uses exactly the
                        // inquiry the user just confirmed.
                        bayarTagihan(inqSpeedyResponse);
                    }
                })
                .setNegativeButton(R.string.batal, null)
                .show();
    }

    void bayarTagihan(InqSpeedyResponse inqSpeedyResponse) {
        BayarPLNBody bayarPLNBody = new BayarPLNBody();
        BayarPLNBody.BayarPLNParam param = new BayarPLNBody.BayarPLNParam();
        param.setProduk(kodeProduk);
        // Read from the session values in Constants when the body is built, so a login must have
        // filled them first.
        param.setMemberid(Constants.MEMBER_ID);
        // The total arrives as text and is parsed to an int, e.g. "152500" becomes 152500. The
        // text must be plain digits, or parseInt throws NumberFormatException.
        param.setTagihan(Integer.parseInt(inqSpeedyResponse.getTotal_tagihan()));
        // The reff_id ties this payment to the inquiry that was confirmed.
        param.setReff_id(inqSpeedyResponse.getReff_id());
        bayarPLNBody.setParam(param);

        ApiConnection.getBayarInterface().bayarTagihan(bayarPLNBody).enqueue(new DataCallback<DataPLNToken>(this, DataPLNToken.class) {
            @Override
            public void onData(DataPLNToken dataPLNToken) {
                // Started for result with code 17. StrukActivity sets RESULT_OK as soon as its
                // views are set up, so closing the receipt normally returns OK.
                StrukActivity_.intent(PayInquiryActivity.this).dataPLNToken(dataPLNToken).startForResult(17);
            }
        });
    }

    /**
     * The receipt of request 17 has closed: an OK closes this screen too.
     */
    void onStrukResult(int resultCode) {
        // Any other result, e.g. RESULT_CANCELED, keeps this screen open for another inquiry.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
