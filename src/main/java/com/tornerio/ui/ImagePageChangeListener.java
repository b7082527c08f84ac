/*
 * Keeps ImagePagerActivity.index in step with the pager. onPageSelected stores the page now shown
 * and has the indicator adapter redraw its dots.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;

/**
 * Moves the dot indicator under the big image pager to the page shown.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // index is set before notifyDataSetChanged, so the redraw already sees the new page.
        activity.index = position;
        // The indicator exists only when there is more than one image.
        if (activity.infoAdapter != null) {
            activity.infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
