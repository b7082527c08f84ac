/*
 * Keeps the banner's indicator in step with the pager by mapping each selected page to an ad
 * index.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;

class ElectronicsBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ElectronicsActivity activity;
    ElectronicsBannerPageChangeListener(ElectronicsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        if(activity.adList != null && activity.adList.size()>1) {
            // Pager positions run far past the ad count, so the modulo folds them back; page 7
            // with 3 ads selects indicator 1. With a single ad the indicator is not updated.
            activity.selectIndicator(position%activity.adList.size());
        }
    }
}
