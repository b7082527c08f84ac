/*
 * Closes the detail screen's menu popup on any touch of the view this listener is attached to.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the menu popup on touch.
 */
class DismissPopupTouchListener implements View.OnTouchListener {

    final ShangyezixunDetailActivity activity;

    DismissPopupTouchListener(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.menuPopup.dismiss();
        // Returning false leaves the touch to the view's normal handling.
        return false;
    }
}
