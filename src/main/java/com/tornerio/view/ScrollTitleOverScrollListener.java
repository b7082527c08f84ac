/*
 * Handles list scroll events for a ScrollTitleOverListView. On each scroll it records the first
 * visible row in firstVisible. Over a non-empty list, it forwards the scroll to positionListener
 * when that is an OnScrollTitleExtendedListener. When scrolling goes idle, it reports an
 * overscroll of zero to scrollOverListener.
 */
package com.tornerio.view;

import android.widget.AbsListView;

class ScrollTitleOverScrollListener implements OnScrollStateListener {
	final ScrollTitleOverListView scrollTitleView;

	ScrollTitleOverScrollListener(ScrollTitleOverListView listView) {
		this.scrollTitleView = listView;
	}

	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		scrollTitleView.firstVisible = firstVisibleItem;

		// With totalItemCount == 0 there are no items, so the scrollbar math is skipped.
		if (totalItemCount > 0) {
			// The thumb height is the view height times extent over range; for example, 1200 x 300
			// / 900 = 400.
			float scrollRatio = ((float) scrollTitleView.getMeasuredHeight() * scrollTitleView.computeVerticalScrollExtent())
					/ scrollTitleView.computeVerticalScrollRange();
			int verticalScrollBarHeight = Math.round(scrollRatio);
			// The thumb top is (1200 - 400) x 150 / (900 - 300) = 200 for an offset of 150, with
			// its middle at 200 + 200 = 400.
			scrollRatio = ((float) (scrollTitleView.getMeasuredHeight() - verticalScrollBarHeight) * scrollTitleView.computeVerticalScrollOffset())
					/ (scrollTitleView.computeVerticalScrollRange() - scrollTitleView.computeVerticalScrollExtent());
			int verticalScrollBarY = Math.round(scrollRatio);
			int absoluteScrollPos = verticalScrollBarY + (verticalScrollBarHeight / 2);
			if (scrollTitleView.positionListener instanceof OnScrollTitleExtendedListener) {
				((OnScrollTitleExtendedListener) scrollTitleView.positionListener).onScrolled(listView, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	public void onScrollIdle(AbsListView listView, int scrollState) {
		// scrollOverListener must be set, since it is called here without a null check.
		scrollTitleView.scrollOverListener.onTouchOverscroll(0);
	}

	public void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
}
