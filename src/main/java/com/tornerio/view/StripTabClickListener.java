/*
 * Click handler built for one tab of a CategoryTabStrip; a tap turns the strip's pager to the page
 * index it was given.
 */
package com.tornerio.view;

import android.view.View;

class StripTabClickListener implements View.OnClickListener {
	final CategoryTabStrip tabStrip;
	final int tabIndex;

	StripTabClickListener(CategoryTabStrip strip, int tabIndex) {
		this.tabStrip = strip;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		// tabIndex is this tab's pager page index.
		tabStrip.viewPager.setCurrentItem(tabIndex);
	}
}
