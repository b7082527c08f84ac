/*
 * Writes the selected page into PhotoActivity's currentIndex; the scroll callbacks do nothing.
 */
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager does not call this for the page shown first, so currentIndex keeps its initial
        // value until a swipe.
        activity.currentIndex = position;
    }
}
