/*
 * Handles the server reply to a quote sent by QuotationDialog. onSuccess casts the reply to a
 * String, and handleResult turns it into a notification plus a toast. "0" shows bid_failed and
 * "-1" shows already_quoted_price, while "1", "100" and every other reply show quotation_success.
 * Whatever the reply, it then posts code 10111 with obj "ok" to the dialog's handler and dismisses
 * the dialog. onError only shows a timeout toast and posts nothing.
 */
package com.tornerio.dialog;

import android.os.Message;
import android.widget.Toast;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class QuotationCallback extends HttpCallback {
    final QuotationDialog dialog;

    QuotationCallback(QuotationDialog dialog) {
        this.dialog = dialog;
    }


    public void handleResult(String result) {

        // String.valueOf maps a null reply to the text "null", which matches none of the four
        // codes.
        if ("1".equals(String.valueOf(result))) {
            AppHelper.showNotification(dialog.activity.getResources().getString(R.string.quotation_success), dialog.activity);
            Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.quotation_success), Toast.LENGTH_SHORT).show();
        } else if ("100".equals(String.valueOf(result))) {
            AppHelper.showNotification(dialog.activity.getResources().getString(R.string.quotation_success), dialog.activity);
            Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.quotation_success), Toast.LENGTH_SHORT).show();
        } else if ("0".equals(String.valueOf(result))) {
            // Only the two failure codes reset quoting; the success paths leave the flag as it
            // was.
            dialog.quoting = false;
            AppHelper.showNotification(dialog.activity.getResources().getString(R.string.bid_failed), dialog.activity);
            Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.bid_failed), Toast.LENGTH_SHORT).show();
        } else if ("-1".equals(String.valueOf(result))) {
            dialog.quoting = false;
            Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.already_quoted_price), Toast.LENGTH_SHORT).show();
            AppHelper.showNotification(dialog.activity.getResources().getString(R.string.already_quoted_price), dialog.activity);
        } else {
            // Both branches show the same success text, so a reply containing ∫ and any other
            // reply are handled alike.
            if (result.contains("∫")) {
                AppHelper.showNotification(dialog.activity.getResources().getString(R.string.quotation_success), dialog.activity);
                Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.quotation_success), Toast.LENGTH_SHORT).show();
            } else {
                AppHelper.showNotification(dialog.activity.getResources().getString(R.string.quotation_success), dialog.activity);
                Toast.makeText(dialog.activity, dialog.activity.getResources().getString(R.string.quotation_success), Toast.LENGTH_SHORT).show();
            }
        }
        // tells the caller that the quotation request has finished
        Message msg = dialog.handler.obtainMessage(10111);
        // The reply itself is not forwarded; obj is always "ok", so the receiver only learns that
        // the request finished.
        msg.obj = "ok";
        msg.sendToTarget();
        // QuotationDialog already dismisses itself right after submitting, and Dialog.dismiss on a
        // closed dialog does nothing.
        dialog.dismiss();
    }

    @Override
    public void onError() {
        // On error the caller's handler gets no message and quoting is left unchanged.
        Toast.makeText(dialog.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        // The cast requires o to be a String or null; any other type throws ClassCastException.
        handleResult((String) o);
    }
}
