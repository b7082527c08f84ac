/*
 * Keeps the ad carousel's indicator dots and title text in step with the page the fragment's
 * ViewPager shows, reading the ad list, indicator container and title view from
 * HomeFindProductFragment.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;

import com.example.ui.R;

class AdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFindProductFragment fragment;

    AdsPageChangeListener(HomeFindProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // With no list, or only one ad, the dots and title are left as they are.
        if (fragment.adList != null && fragment.adList.size() > 1) {
            // Wraps the pager position onto the ad list, so the pager may have more pages than
            // ads; with 3 ads, page 7 maps to ad 1.
            final int pos = position % fragment.adList.size();
            // Highlight only the indicator dot of the current ad
            for (int i = 0; i < fragment.adList.size(); i++) {

                fragment.indicatorContainer.getChildAt(i).setBackgroundResource(R.drawable.icon_222);
            }
            // Assumes the indicator container has one child per ad, in ad order.
            fragment.indicatorContainer.getChildAt(pos).setBackgroundResource(R.drawable.icon_221);

            fragment.adTitleText.setText(fragment.adList.get(pos).getAdTitle());


        }

    }


    /**
     * Scroll state and scroll offsets are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }
}
