package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class QuotationKeyListener implements DialogInterface.OnKeyListener {
    final QuotationDialog dialog;

    QuotationKeyListener(QuotationDialog paramQuotationDialog) {
        dialog = paramQuotationDialog;
    }

    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        return (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0);
    }
}
