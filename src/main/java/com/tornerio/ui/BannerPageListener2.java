/*
 * Keeps the banner's dot indicators in step with the pager. On each page selection the matching
 * dot in the activity's dotsLayout gets the icon_221 background and every other dot gets icon_222.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;

import com.example.ui.R;

class BannerPageListener2 implements ViewPager.OnPageChangeListener {
	/**
	 * 滑动中
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 新的页面被选中时调用
	 */
	@Override
	public void onPageSelected(int position) {
		if (activity.imageUrls == null)
			return;
		if (activity.imageUrls.size() <= 1)
			return;
		// The page position is reduced modulo the image count, so with 3 images page 7 lights dot
		// 1; dotsLayout needs at least one child per image.
		position = position % activity.imageUrls.size();
		// 设置图片滚动指示器背景
		for (int ii = 0; ii < activity.imageUrls.size(); ii++) {
			activity.dotsLayout.getChildAt(ii).setBackgroundResource(R.drawable.icon_222);
		}
		activity.dotsLayout.getChildAt(position).setBackgroundResource(R.drawable.icon_221);

	}

	/**
	 * 滑动状态改变时调用
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	final PurchaseDetailsActivity activity;

	BannerPageListener2(PurchaseDetailsActivity activity) {

		this.activity = activity;
	}
}
