/*
 * Key listener for UpdatePasswordDialog. It returns true, marking the key handled, only for a back
 * key with zero repeat count; held-down repeats and other keys fall through.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdatePasswordKeyListener implements DialogInterface.OnKeyListener {
    final UpdatePasswordDialog dialog;

    UpdatePasswordKeyListener(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
    }
}
