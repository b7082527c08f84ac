/*
 * Sets the message box hint to "报价:" when the keyboard reports state -2. Every other state leaves
 * the hint as it is, so the hint stays set after later state changes.
 */
package com.tornerio.ui;

import com.tornerio.view.KeyBoardStateListener;

/**
 * Updates the input hint when the keyboard state changes.
 */
class KeyboardStateListener implements KeyBoardStateListener {

    final ShangyezixunDetailActivity activity;

    KeyboardStateListener(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case -2:
                activity.msgEdit.setHint("报价:");
                break;

            default:
                break;
        }
    }
}
