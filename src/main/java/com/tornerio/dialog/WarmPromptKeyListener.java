package com.tornerio.dialog;

import android.view.KeyEvent;
import android.view.View;

class WarmPromptKeyListener implements View.OnKeyListener {
    final WarmPromptDialog dialog;

    WarmPromptKeyListener(WarmPromptDialog paramWarmPromptDialog) {
        dialog = paramWarmPromptDialog;
    }

    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        return (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0);
    }
}
