package com.tornerio.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class VerticalPageTransformer implements ViewPager.PageTransformer {
	final VerticalViewPager pager;

	VerticalPageTransformer(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void transformPage(View page, float position) {
		// Positions are page offsets: 0 is centred, -1 and 1 are one page away.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			page.setAlpha(0);
		} else if (position <= 1) { // [-1,1]
			page.setAlpha(1);
			// This cancels the pager's horizontal slide and moves the page vertically, e.g.
			// position 0.5 shifts it down half its height.
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(page.getHeight() * position);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			page.setAlpha(0);
		}
	}
}
