/*
 * View.OnTouchListener for BusinessMsgSendActivity views. Returning false lets the view's own
 * touch handling, such as clicks and scrolling, proceed as if no listener were set.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that never consumes the event.
 */
class PassThroughTouchListener implements View.OnTouchListener {
    private final BusinessMsgSendActivity activity;

    PassThroughTouchListener(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
