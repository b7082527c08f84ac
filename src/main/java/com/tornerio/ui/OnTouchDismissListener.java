/*
 * Closes the detail screen's menu popup on any touch of the bound view. It returns false, so the
 * touch still reaches the view's own handling.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

class OnTouchDismissListener implements View.OnTouchListener {
	OnTouchDismissListener(MyCollegeDetailActivity activity) {
		this.activity = activity;
	}

	final MyCollegeDetailActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.menuPopup.dismiss();
		return false;
	}
}
