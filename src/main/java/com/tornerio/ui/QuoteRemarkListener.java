/*
 * Confirms the quote remark dialog. When a remark is present, it submits the quote through the
 * activity with the stored input text, the type and the remark.
 */
package com.tornerio.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.tornerio.view.InputDialogListener;
import com.galvanix.ichat.util.StringUtils;

class QuoteRemarkListener implements InputDialogListener {
    final CaigouListActivity activity;
    /**
     * The buffer is read with toString only when the user confirms, so any changes made to it
     * after construction are included.
     */
    final StringBuffer input;
    final int type;

    QuoteRemarkListener(CaigouListActivity activity, StringBuffer input, int type) {
        this.activity = activity;
        this.input = input;
        this.type = type;
    }

    /**
     * Whitespace-only remarks are rejected with a long toast. A
     * valid remark submits and closes the dialog.
     */
    @Override
    public void onConfirm(Dialog dialog, String text) {
        // text must not be null, because trim is called on it before the emptiness check.
        if (StringUtils.isEmpty(text.trim())) {
            Toast.makeText(activity, "请输入报价说明", Toast.LENGTH_LONG).show();
        } else {
            activity.submitPurchase(input.toString(), type, text);
            dialog.dismiss();
        }
    }
}
