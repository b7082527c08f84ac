package com.tornerio.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the index of the photo shown, which the delete button removes.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentIndex = arg0;
    }
}
