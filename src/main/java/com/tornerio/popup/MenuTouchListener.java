/*
 * Dismisses the menu on any touch of the background view and returns false, so the touch is not
 * consumed.
 */
package com.tornerio.popup;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
    final MenuPopupWindow popup;

    MenuTouchListener(MenuPopupWindow menuPopup) {
        popup = menuPopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        popup.dismiss();
        return false;
    }
}
