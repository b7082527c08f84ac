/*
 * Handles list scroll events for a ScrollOverListView. On each scroll it sets the title alpha from
 * the first visible row when a title view exists, records that row in firstVisible, and forwards
 * the scroll to positionListener when it is an OnScrollExtendedListener. When scrolling goes idle,
 * it reports an overscroll of zero to scrollOverListener.
 */
package com.tornerio.view;

import android.widget.AbsListView;

class ScrollOverScrollListener implements OnScrollStateListener {
	final ScrollOverListView scrollOverView;

	ScrollOverScrollListener(ScrollOverListView listView) {
		this.scrollOverView = listView;
	}

	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollOverView.titleView != null) {
			scrollOverView.setTitleAlpha(firstVisibleItem);
		}

		scrollOverView.firstVisible = firstVisibleItem;

		// With totalItemCount == 0 there are no items, so the scrollbar math and extended callback are skipped.
		if (totalItemCount > 0) {
			// The scrollbar thumb height is the view height times extent over range; for example,
			// 1000 x 200 / 800 = 250.
			float scrollRatio = ((float) scrollOverView.getMeasuredHeight() * scrollOverView.computeVerticalScrollExtent())
					/ scrollOverView.computeVerticalScrollRange();
			int verticalScrollBarHeight = Math.round(scrollRatio);
			// The thumb top is the remaining height times offset over the scrollable span; for
			// example, (1000 - 250) x 300 / (800 - 200) = 375, with its middle at 375 + 125 = 500.
			scrollRatio = ((float) (scrollOverView.getMeasuredHeight() - verticalScrollBarHeight) * scrollOverView
					.computeVerticalScrollOffset())
					/ (scrollOverView.computeVerticalScrollRange() - scrollOverView.computeVerticalScrollExtent());
			int verticalScrollBarY = Math.round(scrollRatio);
			int absoluteScrollPos = verticalScrollBarY + (verticalScrollBarHeight / 2);
			if (scrollOverView.positionListener instanceof OnScrollExtendedListener) {
				((OnScrollExtendedListener) scrollOverView.positionListener).onScrolled(listView, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	public void onScrollIdle(AbsListView listView, int scrollState) {
		// scrollOverListener is called without a null check, so it must be set before scrolling
		// goes idle.
		scrollOverView.scrollOverListener.onTouchOverscroll(0);
	}

	public void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
}
