/*
 * Moves the CategoryTabLinear's view pager to the tab index fixed at construction, on each click.
 */
package com.tornerio.view;

import android.view.View;

class LinearTabClickListener implements View.OnClickListener {
	final CategoryTabLinear tabLinear;
	final int tabIndex;

	LinearTabClickListener(CategoryTabLinear linear, int tabIndex) {
		this.tabLinear = linear;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		tabLinear.viewPager.setCurrentItem(tabIndex);
	}
}
