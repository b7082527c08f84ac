/*
 * Resets the list's view bounds to 2.0 on any touch, then returns false so the list still receives
 * the event for scrolling and clicks.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class PersonDongTan2TouchListener implements View.OnTouchListener {

    final PersonDongTanActivity2 activity;

    PersonDongTan2TouchListener(PersonDongTanActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.listView.setViewsBounds(2.0);
        return false;
    }

}
