/*
 * On every offset change, resets the view bounds of PersonDongTanActivity's list to 2.0, and
 * ignores scroll-position updates.
 */
package com.tornerio.ui;

import android.widget.AbsListView;

import com.tornerio.view.ScrollPositionListener;

class PersonDongTanScrollListener implements ScrollPositionListener {

	final PersonDongTanActivity activity;

	PersonDongTanScrollListener(PersonDongTanActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onScrollUpdate(AbsListView view, int firstItem, int visibleCount, int totalCount) {

	}

	@Override
	public void onOffsetChanged(int offset) {
		activity.listView.setViewsBounds(2.0);
	}

}
