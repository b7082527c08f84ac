/*
 * Touch listener that, when a finger lifts, checks whether the product scroll view has reached its
 * bottom, then shows the loading footer and asks the activity for the next page.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class HotProductTouchListener implements View.OnTouchListener {
	final HotProductActivity activity;

	private int scrollY;

	HotProductTouchListener(HotProductActivity hpa) {
		this.activity = hpa;
		scrollY = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			scrollY = activity.brandScrollView.getScrollY();
			// scrolled to the bottom: show the footer and load the next page
			if (scrollY == activity.dataLayout.getHeight() - activity.brandScrollView.getHeight()) {
				activity.loadMoreLayout.setVisibility(LinearLayout.VISIBLE);
				activity.loadNextPage();
			} else {
				activity.loadMoreLayout.setVisibility(LinearLayout.GONE);
			}
		}
		// Returning false leaves the event for the scroll view to handle normally.
		return false;
	}
}
