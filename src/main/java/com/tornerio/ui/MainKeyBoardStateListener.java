/*
 * Keyboard state listener for ZhaopianqiangMainActivity; its switch has only a default branch, so
 * any state value returns at once.
 */
package com.tornerio.ui;

import com.tornerio.view.KeyBoardStateListener;

class MainKeyBoardStateListener implements KeyBoardStateListener {
    final ZhaopianqiangMainActivity activity;

    MainKeyBoardStateListener(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    // Keyboard state changes are ignored
    @Override
    public void onKeyBoardStateChange(
            int state) {
        switch (state) {
            default:
                return;
        }

    }
}
