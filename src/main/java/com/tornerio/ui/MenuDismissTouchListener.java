/*
 * View.OnTouchListener for BusinessMsgSendActivity whose only effect is on the activity's
 * menuPopup.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the popup menu on any touch.
 */
class MenuDismissTouchListener implements View.OnTouchListener {
    private final BusinessMsgSendActivity activity;

    MenuDismissTouchListener(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.menuPopup.dismiss();
        // Returning false leaves the touch unconsumed, so the touched view still handles it after
        // the menu closes.
        return false;
    }
}
