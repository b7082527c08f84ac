/*
 * Key listener for QuotationDialog that reports the back key as handled on its first event only;
 * repeats and other keys return false.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class QuotationKeyListener implements DialogInterface.OnKeyListener {
    final QuotationDialog dialog;

    QuotationKeyListener(QuotationDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
    }
}
