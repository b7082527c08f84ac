/*
 * Swallows the first back-key event for the keyword dialog; returning true marks it handled, so
 * the dialog's default back handling doesn't run.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProductKeywordKeyListener implements DialogInterface.OnKeyListener {
    final ProductKeywordPushDialog dialog;

    ProductKeywordKeyListener(ProductKeywordPushDialog d) {
        dialog = d;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Held-key repeats carry a repeatCount above zero and pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
