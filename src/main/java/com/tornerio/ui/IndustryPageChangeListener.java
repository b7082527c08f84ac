/*
 * Keeps the ad indicator dots in step with the ViewPager by mapping each selected page to an ad
 * index; scroll callbacks are ignored.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;

class IndustryPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SelectBottomItemIndustryActivity activity;

    IndustryPageChangeListener(SelectBottomItemIndustryActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // With one ad or none there are no indicators to move; otherwise page 5 with 3 ads maps to
        // indicator 2.
        if (activity.adIds.size() <= 1) {
            return;
        }
        activity.updateIndicators(position % activity.adIds.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
