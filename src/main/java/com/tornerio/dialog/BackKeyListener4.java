/*
 * Stops the Back key from closing ForcedOfflineDialog.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener4 implements DialogInterface.OnKeyListener {

    final ForcedOfflineDialog dialog;

    BackKeyListener4(ForcedOfflineDialog forcedOfflineDialog) {
        this.dialog = forcedOfflineDialog;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // 禁用手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return false; // 默认返回 false
        }
    }
}
