/*
 * Keeps the banner's indicator dots in step with the page shown. Child i of containerLayout stands
 * for ad i, and on each selection every dot is reset before the current one is marked.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.example.ui.R;

 class BannerPageChangeListener implements OnPageChangeListener {

	final DetailRelaseActivity activity;

	BannerPageChangeListener(DetailRelaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int lOCATION) {
		// With zero or one ad nothing is marked, so a single banner shows no active dot.
		if (activity.adList != null && activity.adList.size() > 1) {
			// Wraps the pager position onto the ad count; e.g. with 3 ads, position 7 gives 7 % 3
			// = 1, the second dot.
			lOCATION %= activity.adList.size();
			// reset all indicator dots, then mark the current page
			for (int i = 0; i < activity.adList.size(); i++) {
				activity.containerLayout.getChildAt(i).setBackgroundResource(R.drawable.icon_222);
			}
			activity.containerLayout.getChildAt(lOCATION).setBackgroundResource(R.drawable.icon_221);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
