/*
 * Consumes the first back-key event so it can't cancel the dialog.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener3 implements DialogInterface.OnKeyListener {
    final OrderListDeleteDialog dialog;

    BackKeyListener3(OrderListDeleteDialog d) {
        dialog = d;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Repeats from a held back key have repeatCount above zero, so they fall through as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
