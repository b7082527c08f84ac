/*
 * Dismisses the ChatMenuPopup on a touch outside its window and consumes that event; every other
 * touch returns false and goes on to normal handling.
 */
package com.tornerio.popup;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    PopupTouchListener(ChatMenuPopup chatMenuPopup) {
        popup = chatMenuPopup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    final ChatMenuPopup popup;
}
