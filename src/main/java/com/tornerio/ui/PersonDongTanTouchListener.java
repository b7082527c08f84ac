/*
 * Resets the list's view bounds to 2.0 on any touch and returns false, so the list still handles
 * the event.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class PersonDongTanTouchListener implements View.OnTouchListener {

    final PersonDongTanActivity activity;

    PersonDongTanTouchListener(PersonDongTanActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.listView.setViewsBounds(2.0);
		return false;
	}

}
