/*
 * Tab click listener that switches the activity's ViewPager to the page index fixed at
 * construction.
 */
package com.tornerio.ui;

import android.view.View;

public class BrandTabClickListener implements View.OnClickListener {
	final InternetPlusBrandActivity activity;
	
	/**
	 * Page index this tab selects; it does not change after construction.
	 */
	private int index;

	public BrandTabClickListener(InternetPlusBrandActivity ipba, int index) {
		this.activity = ipba;
		this.index = 0;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
