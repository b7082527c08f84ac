/*
 * Touch listener that moves focus to the city search box on any touch of the list. It returns
 * false so the touch still reaches the list's own handling.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class CityListTouchListener implements View.OnTouchListener {
    final City_ListView_Activity activity;

    CityListTouchListener(City_ListView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.searchEdit.requestFocus();
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        return false;
    }
}
