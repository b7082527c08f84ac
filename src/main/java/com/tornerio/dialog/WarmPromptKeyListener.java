/*
 * View key listener holding a WarmPromptDialog. It claims the first back-key event and lets
 * repeats and all other keys through to normal handling.
 */
package com.tornerio.dialog;

import android.view.KeyEvent;
import android.view.View;

class WarmPromptKeyListener implements View.OnKeyListener {
    final WarmPromptDialog dialog;

    WarmPromptKeyListener(WarmPromptDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
    }
}
