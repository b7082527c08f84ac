/*
 * Collects a quote text and an explanation text and sends them, together with the caller's
 * parameter map, through HttpExecutor. The URL is chosen from quoteType. All setup happens in the
 * constructor: it inflates refuse_dialog_layout, shows the explanation field, offsets the window
 * and sets its animation. onClick validates and submits. QuotationCallback handles the reply and
 * reads the package-visible activity, handler and quoting fields. The caller's map is changed in
 * place with Memo, BaoJiaShuoMing and UserKey.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.Map;

public class QuotationDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private Button submitButton;
    private RelativeLayout parentLayout;
    private EditText memoEdit;
    private EditText stateEdit;
    private View rootView;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams windowParams;
    private int dialogWidth = 0;
    private int dialogHeight = 0;
    /**
     * Copied from the caller; QuotationCallback resets it to false when the reply is "0" or "-1".
     */
    boolean quoting = false;
    /**
     * Selects the endpoint. Positive values use QUOTE_URL and 0 uses QUOTE_BY_ID_URL. -1 decides
     * from WoYaoBaoJiaID, and anything below -1 sends nothing.
     */
    private int quoteType = 0;
    Activity activity;
    private Map<String, String> params;
    Handler handler;

    /**
     * Returns true for the first back-key event, so once set as the dialog's key listener it keeps
     * back from closing the dialog.
     */
    DialogInterface.OnKeyListener keyListener = new QuotationKeyListener(this);
    /**
     * Y positions, in pixels relative to the root view, of the last touch down and up; onTouch
     * compares them.
     */
    private int downY = 0;
    private int upY = 0;

    public QuotationDialog(Activity activity, Map<String, String> params, Handler handler, boolean quoting, int quoteType) {

        super(activity, R.style.dialog);
        this.activity = activity;
        this.quoteType = quoteType;
        this.quoting = quoting;
        this.params = params;
        this.handler = handler;
        // Views are built here rather than in onCreate, so they exist as soon as the dialog object
        // does.
        this.inflater = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.rootView = this.inflater.inflate(R.layout.refuse_dialog_layout, null);
        rootView.setOnTouchListener(this);
        memoEdit = (EditText) rootView.findViewById(R.id.refused_edit_text);
        setContentView(this.rootView);
        this.parentLayout = ((RelativeLayout) this.rootView.findViewById(R.id.layout_parent));
        this.submitButton = (Button) this.rootView.findViewById(R.id.enter_refused_bt);
        this.submitButton.setOnClickListener(this);
        stateEdit = (EditText) rootView.findViewById(R.id.refused_edit_text_state);
        // Forced visible at runtime, whatever visibility the layout gives it.
        stateEdit.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The float comparison is exact. Only densities of exactly 1.5 or 2.0 pick the first two
        // size pairs; any other, for example 3.0, gets 380 by 150.
        if (metrics.density == 1.5D) {
            this.dialogWidth = 150;
            this.dialogHeight = 80;
        } else if (metrics.density == 2.0D) {
            this.dialogWidth = 200;
            this.dialogHeight = 100;
        } else {
            this.dialogWidth = 380;
            this.dialogHeight = 150;
        }
        this.windowParams = getWindow().getAttributes();
        // x and y are pixel offsets from the position given by the window's gravity; they apply
        // once setAttributes below writes them.
        this.windowParams.x = 10;
        this.windowParams.y = 16;
        this.parentLayout.setLayoutParams(this.parentLayout.getLayoutParams());
        getWindow().setAttributes(this.windowParams);
        getWindow().setWindowAnimations(R.style.path_dialog_anim);
        // Touching outside closes this dialog, unlike UpdatePasswordDialog.
        setCanceledOnTouchOutside(true);
    }

    /**
     * The reply to this request goes to a QuotationCallback bound to this dialog.
     */
    private void submitQuote(final String url, final Map<String, String> map) {
        HttpExecutor.getInstance().requestWithParams
                (url, map, activity, new QuotationCallback(this));

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_refused_bt:
                // Emptiness is checked on the trimmed text, but the untrimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(memoEdit.getText().toString().trim())) {
                    Toast.makeText(this.activity, "报价不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // These puts run before the length check, so a rejected attempt still leaves all
                // three entries in the caller's map.
                params.put("Memo", memoEdit.getText().toString());
                params.put("BaoJiaShuoMing", stateEdit.getText().toString());
                params.put("UserKey", MChatApplication.getInstance().UserKey);
                // The explanation is capped at 150 characters. For example, 151 characters shows
                // bid_limit and keeps the dialog open.
                if(memoEdit !=null && stateEdit.getText().toString().length() > 150) {
                    Toast.makeText(this.activity,R.string.bid_limit, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (quoteType > 0) {
                    this.submitQuote(ApiUrls.QUOTE_URL, this.params);
                } else if (quoteType == 0) {
                    this.submitQuote(ApiUrls.QUOTE_BY_ID_URL, this.params);
                } else if (quoteType == -1) {
                    // If WoYaoBaoJiaID is absent, "0" or empty, the quote goes to QUOTE_URL; any
                    // other value, for example "57", goes to QUOTE_BY_ID_URL. The null test comes
                    // first so equals is never called on null.
                    if (params.get("WoYaoBaoJiaID") == null || params.get("WoYaoBaoJiaID").equals("0") || params.get("WoYaoBaoJiaID").equals("")) {
                        this.submitQuote(ApiUrls.QUOTE_URL, this.params);
                    } else {
                        this.submitQuote(ApiUrls.QUOTE_BY_ID_URL, this.params);
                    }
                }
                // Closes as soon as the request is handed off, before QuotationCallback runs. It
                // also closes when quoteType is below -1 and nothing was sent.
                dismiss();
                break;
        }
    }

    /**
     * Returning true consumes every touch, so the root view keeps receiving the gesture through
     * ACTION_UP. For example, down at y=100 and up at y=260 gives 160 and closes the dialog; up at
     * y=250 gives exactly 150 and does not.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) event.getY();
                // a downward swipe of more than 150 pixels closes the dialog
                if (upY - downY > 150) {
                    dismiss();
                }
                break;
        }
        return true;
    }

}
