package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.example.ui.R;

/**
 * Keeps the tab indicator and tab text colours in step with the selected pager page. The current
 * page is tracked in activity.currentTab.
 */
public class FindBusinessContactActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener
{
	final FindBusinessContactActivity activity;

	public FindBusinessContactActivity$MyOnPageChangeListener(FindBusinessContactActivity findbusinesscontactactivity)
	{
		activity = findbusinesscontactactivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// Visibility uses raw values: 0 is View.VISIBLE and 8 is View.GONE.
		switch (arg0) {
		case 0:
			activity.findViewById(R.id.showcity).setVisibility(0);
			activity.findViewById(R.id.showindustry).setVisibility(0);
			activity.findViewById(R.id.show_tuijianrenmai).setVisibility(8);
			// The indicator slides from the old tab's offset to the new one. If currentTab already
			// equals the selected page, no new animation is built and the previous one is
			// replayed.
			if (activity.currentTab == 1) {
				activity.indicatorAnimation = new TranslateAnimation(activity.tabOffset, 0.0F, 0.0F, 0.0F);// 平移动画
				activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 2) {
				activity.indicatorAnimation = new TranslateAnimation(activity.secondTabOffset, 0.0F, 0.0F, 0.0F);// 平移动画
				activity.messageTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 3) {
				activity.indicatorAnimation = new TranslateAnimation(activity.thirdTabOffset, 0.0F, 0.0F, 0.0F);// 平移动画
				activity.thirdTab.setTextColor(activity.resources.getColor(R.color.gray1));
			}
			activity.findTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
			break;
		case 1:
			activity.findViewById(R.id.showcity).setVisibility(8);
			activity.findViewById(R.id.showindustry).setVisibility(8);
			activity.findViewById(R.id.show_tuijianrenmai).setVisibility(0);
			((TextView)activity.findViewById(R.id.textview_tuijianrenmai)).setText(activity.getResources().getString(R.string.textview_tuijianrenmai));
			if (activity.currentTab == 0) {
				activity.indicatorAnimation = new TranslateAnimation(0.0F, activity.tabOffset, 0.0F, 0.0F);// 平移动画
				activity.findTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 2) {
				activity.indicatorAnimation = new TranslateAnimation(activity.secondTabOffset, activity.tabOffset, 0.0F, 0.0F);// 平移动画
				activity.messageTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 3) {
				activity.indicatorAnimation = new TranslateAnimation(activity.thirdTabOffset, activity.tabOffset, 0.0F, 0.0F);// 平移动画
				activity.thirdTab.setTextColor(activity.resources.getColor(R.color.gray1));
			}
			activity.moveTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
			break;
		case 2:
			activity.findViewById(R.id.showcity).setVisibility(8);
			activity.findViewById(R.id.showindustry).setVisibility(8);
			activity.findViewById(R.id.show_tuijianrenmai).setVisibility(0);
			((TextView)activity.findViewById(R.id.textview_tuijianrenmai)).setText(activity.getResources().getString(R.string.tv_tab_message));
			if (activity.currentTab == 0) {
				activity.indicatorAnimation = new TranslateAnimation(0.0F, activity.secondTabOffset, 0.0F, 0.0F);// 平移动画
				activity.findTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 1) {
				activity.indicatorAnimation = new TranslateAnimation(activity.tabOffset, activity.secondTabOffset, 0.0F, 0.0F);// 平移动画
				activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 3) {
				activity.indicatorAnimation = new TranslateAnimation(activity.thirdTabOffset, activity.secondTabOffset, 0.0F, 0.0F);// 平移动画
				activity.thirdTab.setTextColor(activity.resources.getColor(R.color.gray1));
			}
			activity.messageTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
			break;
		case 3:
			if (activity.currentTab == 0) {
				activity.indicatorAnimation = new TranslateAnimation(0.0F, activity.thirdTabOffset, 0.0F, 0.0F);// 平移动画
				// Leaving tab 0 here greys moveTab, not findTab, so findTab keeps its focus
				// colour.
				activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 1) {
				activity.indicatorAnimation = new TranslateAnimation(activity.tabOffset, activity.thirdTabOffset, 0.0F, 0.0F);// 平移动画
				activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
			} else if (activity.currentTab == 2) {
				activity.indicatorAnimation = new TranslateAnimation(activity.secondTabOffset, activity.thirdTabOffset, 0.0F, 0.0F);// 平移动画
				activity.messageTab.setTextColor(activity.resources.getColor(R.color.gray1));
			}
			activity.thirdTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
			break;
		default:
			break;
		}
		// currentTab is updated only after the animation choice, because each branch reads the old
		// value.
		activity.currentTab = arg0;
		// indicatorAnimation is null if the very first selection matches no branch, for example an
		// index above 3. setFillAfter keeps the line at its end position.
		activity.indicatorAnimation.setFillAfter(true);
		activity.indicatorAnimation.setDuration(300L);// 動畫持續事件
		activity.bottomLine.startAnimation(activity.indicatorAnimation);
	}
}
