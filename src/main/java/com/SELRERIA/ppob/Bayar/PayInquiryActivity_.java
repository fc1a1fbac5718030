/*
 * Subclass of PayInquiryActivity that copies its intent extras into fields, binds its views and
 * wires its click handlers, then passes control to the parent's methods. During onCreate the
 * extras are copied before the parent's onCreate runs. Setting the content view then fires the
 * notifier, which calls onViewChanged. onViewChanged looks up every view by id and finishes by
 * calling afterview. The nested IntentBuilder_ is the matching launcher: it writes extras under
 * the same key constants that injectExtras_ reads back, and it picks how to start the activity so
 * the result reaches the right caller.
 */
package com.SELRERIA.ppob.Bayar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.SELRERIA.ppob.Connection.Model.Response.ProdukOperatorListResponse;
import com.SELRERIA.ppob.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayInquiryActivity_ extends com.SELRERIA.ppob.Bayar.PayInquiryActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys for the intent extras. IntentBuilder_ writes under these names and injectExtras_ reads
     * the same names back, so a renamed key must match on both sides.
     */
    public static final String BG_COLOR_EXTRA = "bgColor";
    public static final String KELOMPOK_EXTRA = "kelompok";
    public static final String TITLE_EXTRA = "title";
    public static final String SUBTITLE_EXTRA = "subtitle";
    public static final String KODE_PRODUK_EXTRA = "kodeProduk";
    public static final String DATA_PRODUK_OPERATOR_EXTRA = "dataProdukOperator";
    public static final String ICON_RES_EXTRA = "iconRes";
    /**
     * Per-instance notifier; onViewChanged is reached only through this object's notifyViewChanged
     * calls in the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ attach this
        // activity to onViewChangedNotifier_. The previous notifier is put back once the parent's
        // onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's onCreate and the later
        // afterview call already see bgColor, title, kodeProduk and the other fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but it still triggers onViewChanged
        // through the override below, which binds the views and calls afterview.
        setContentView(R.layout.activity_pembayaran_listrik);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view class in the layout, or a
        // ClassCastException follows at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is the one swapped
        // in for this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-view overload notifies only after the parent has set the view, so the
        // lookups in onViewChanged search the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for launching this screen. Each returns a builder tied to the given caller, so
     * a result started from it comes back to that caller.
     */
    public static PayInquiryActivity_.IntentBuilder_ intent(Context context) {
        return new PayInquiryActivity_.IntentBuilder_(context);
    }

    public static PayInquiryActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PayInquiryActivity_.IntentBuilder_(fragment);
    }

    public static PayInquiryActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayInquiryActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id. A view absent from the layout leaves its field null instead of
        // failing here.
        icon_bayar_listrik = ((ImageView) hasViews.internalFindViewById(R.id.icon_bayar_listrik));
        iv_contact = ((ImageView) hasViews.internalFindViewById(R.id.iv_contact));
        iv_barcode = ((ImageView) hasViews.internalFindViewById(R.id.iv_barcode));
        icon_bayar_listrik_color = ((CircleImageView) hasViews.internalFindViewById(R.id.icon_bayar_listrik_color));
        tv_bayar_listrik = ((TextView) hasViews.internalFindViewById(R.id.tv_bayar_listrik));
        tv_subjudul_bayar_listrik = ((TextView) hasViews.internalFindViewById(R.id.tv_subjudul_bayar_listrik));
        formatTxt = ((TextView) hasViews.internalFindViewById(R.id.formatTxt));
        contentTxt = ((TextView) hasViews.internalFindViewById(R.id.contentTxt));
        tv_info_atas = ((TextView) hasViews.internalFindViewById(R.id.tv_info_atas));
        et_phone_number_bayar_listrik = ((EditText) hasViews.internalFindViewById(R.id.et_phone_number_bayar_listrik));
        et_barcode_bayar_listrik = ((EditText) hasViews.internalFindViewById(R.id.et_barcode_bayar_listrik));
        {
            // The back and check-bill taps are wired only when the view exists. These views are
            // looked up locally and not kept in fields.
            View view = hasViews.internalFindViewById(R.id.rl_arrow_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PayInquiryActivity_.this.rl_arrow_back();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_cek_tagihan_bayar_listrik);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PayInquiryActivity_.this.btn_cek_tagihan_bayar_listrik();
                    }

                });
            }
        }
        // The barcode and contact icons reuse the fields bound above, so their listeners depend on
        // those lookups having found a view.
        if (iv_barcode!= null) {
            iv_barcode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayInquiryActivity_.this.iv_barcode();
                }

            });
        }
        if (iv_contact!= null) {
            iv_contact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayInquiryActivity_.this.iv_contact();
                }

            });
        }
        // afterview runs last, after every field and listener is set, so it can use any bound
        // view.
        afterview();
    }

    private void injectExtras_() {
        // Only keys that are present overwrite their fields. With no extras, or a missing key, the
        // field keeps its current value; for example, a title from an earlier intent survives a
        // new intent that has no title.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BG_COLOR_EXTRA)) {
                bgColor = extras_.getInt(BG_COLOR_EXTRA);
            }
            if (extras_.containsKey(KELOMPOK_EXTRA)) {
                kelompok = extras_.getString(KELOMPOK_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SUBTITLE_EXTRA)) {
                subtitle = extras_.getString(SUBTITLE_EXTRA);
            }
            if (extras_.containsKey(KODE_PRODUK_EXTRA)) {
                kodeProduk = extras_.getString(KODE_PRODUK_EXTRA);
            }
            if (extras_.containsKey(DATA_PRODUK_OPERATOR_EXTRA)) {
                // The value must have been stored as a Serializable DataProdukOperator, as the
                // builder's dataProdukOperator method does; any other type under this key fails
                // the cast.
                dataProdukOperator = ((ProdukOperatorListResponse.DataProdukOperator) extras_.getSerializable(DATA_PRODUK_OPERATOR_EXTRA));
            }
            if (extras_.containsKey(ICON_RES_EXTRA)) {
                iconRes = extras_.getInt(ICON_RES_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps the fields in step with the new intent. Views are not
        // rebound here, so text already on screen is not refreshed by this call.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 is routed to onStrukResult, and only the result code is passed; the
        // intent data is not. Any other code ends after the parent's handling.
        switch (requestCode) {
            case 17:
                onStrukResult(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Fluent launcher. The fragment fields record which caller should receive the result, and each
     * constructor sets at most one of them.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayInquiryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), PayInquiryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayInquiryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result routing prefers a support fragment, then a framework fragment, then an
            // Activity context. Any other context can only start the activity plainly, so
            // requestCode is dropped and no result returns.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra and returns the builder for chaining; for example,
         * intent(ctx).title("X").kodeProduk("Y").start() lands in the title and kodeProduk fields
         * through injectExtras_.
         */
        public PayInquiryActivity_.IntentBuilder_ bgColor(int bgColor) {
            return super.extra(BG_COLOR_EXTRA, bgColor);
        }

        public PayInquiryActivity_.IntentBuilder_ kelompok(String kelompok) {
            return super.extra(KELOMPOK_EXTRA, kelompok);
        }

        public PayInquiryActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public PayInquiryActivity_.IntentBuilder_ subtitle(String subtitle) {
            return super.extra(SUBTITLE_EXTRA, subtitle);
        }

        public PayInquiryActivity_.IntentBuilder_ kodeProduk(String kodeProduk) {
            return super.extra(KODE_PRODUK_EXTRA, kodeProduk);
        }

        public PayInquiryActivity_.IntentBuilder_ dataProdukOperator(ProdukOperatorListResponse.DataProdukOperator dataProdukOperator) {
            return super.extra(DATA_PRODUK_OPERATOR_EXTRA, dataProdukOperator);
        }

        public PayInquiryActivity_.IntentBuilder_ iconRes(int iconRes) {
            return super.extra(ICON_RES_EXTRA, iconRes);
        }

    }

}
