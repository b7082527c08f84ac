/*
 * Keeps a CategoryTabLinear's tab row in step with its ViewPager. Each scroll frame stores the
 * page position and fraction on the tab view, scrolls the row by that fraction of the current
 * tab's width, and redraws it. When scrolling stops, the row snaps to the start, the end or the
 * current tab.
 */
package com.tornerio.view;

import android.support.v4.view.ViewPager;

class CategoryTabLinearPageListener implements ViewPager.OnPageChangeListener {

	final CategoryTabLinear tabLinear;

	CategoryTabLinearPageListener(CategoryTabLinear tabLinear) {
		this.tabLinear = tabLinear;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// On idle, the first and last pages pin the row to its scroll bounds rather than going
		// through scrollToTab.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (tabLinear.viewPager.getCurrentItem() == 0)
				tabLinear.scrollTo(0, 0);
			else if (tabLinear.viewPager.getCurrentItem() == (tabLinear.pageCount - 1))
				tabLinear.scrollTo(tabLinear.getScrollRange(), 0);
			else
				tabLinear
						.scrollToTab(tabLinear.viewPager.getCurrentItem(), 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabLinear.currentPosition = position;
		tabLinear.positionOffset = positionOffset;

		// Scroll the tab strip along with the page
		tabLinear.scrollToTab(position,
				(int) (tabLinear.tabContainer.getChildAt(position).getWidth() * positionOffset));

		// Invalidate the view to force a redraw
		tabLinear.invalidate();
	}

	@Override
	public void onPageSelected(int position) {
	}
}
