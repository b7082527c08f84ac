/*
 * Touch listener that returns false for every touch, so each event passes on to the view's own
 * handling. The stored activity is never read.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that never consumes the event.
 */
class NoOpTouchListener implements View.OnTouchListener {

    final ShangyezixunDetailActivity activity;

    NoOpTouchListener(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
