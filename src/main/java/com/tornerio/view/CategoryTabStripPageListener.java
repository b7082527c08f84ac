/*
 * Drives a CategoryTabStrip from its ViewPager. Each scroll frame stores the position and offset,
 * scrolls the strip and invalidates it. An idle pager snaps the strip to its left edge, to its
 * scroll range, or to the selected tab.
 */
package com.tornerio.view;

import android.support.v4.view.ViewPager;

class CategoryTabStripPageListener implements ViewPager.OnPageChangeListener {

	final CategoryTabStrip tabStrip;

	CategoryTabStripPageListener(CategoryTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (tabStrip.viewPager.getCurrentItem() == 0)
				tabStrip.scrollTo(0, 0);
			else if (tabStrip.viewPager.getCurrentItem() == (tabStrip.pageCount -1))
				tabStrip.scrollTo(tabStrip.getScrollRange(), 0);
			else
				tabStrip
						.scrollToTab(tabStrip.viewPager.getCurrentItem(), 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// For example, at position 2 with offset 0.25 and a 160-pixel tab, the strip scrolls to
		// tab 2 plus 40 pixels.
		tabStrip.currentPosition = position;
		tabStrip.positionOffset = positionOffset;

		// Scroll the tab strip along with the page
		tabStrip.scrollToTab(position,
				(int) (tabStrip.tabContainer.getChildAt(position).getWidth() * positionOffset));

		// Invalidate the view to force a redraw
		tabStrip.invalidate();
	}

	@Override
	public void onPageSelected(int position) {
	}
}
