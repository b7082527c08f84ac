/*
 * Keeps the banner's dot indicators in step with the ViewPager: on each page selection it resets
 * every dot to one drawable and gives the dot for the current banner another.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.example.ui.R;

class BannerPageListener implements OnPageChangeListener {

    final NewPurchaseTimelyActivity activity;

    BannerPageListener(NewPurchaseTimelyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With one banner or none, no indicator is touched, so the indicator container is only
        // read when at least two dots are expected.
        if (null != activity.bannerList && activity.bannerList.size() > 1) {
            // The pager position is reduced modulo the banner count, so positions past the list
            // wrap around; with 3 banners, position 7 maps to dot 1.
            int newPosition = position % activity.bannerList.size();
            for (int i = 0; i < activity.bannerList.size(); i++) {
                activity.indicatorContainer.getChildAt(i).setBackgroundResource(R.drawable.icon_222);
            }
            activity.indicatorContainer.getChildAt(newPosition).setBackgroundResource(R.drawable.icon_221);
        }
    }
}
