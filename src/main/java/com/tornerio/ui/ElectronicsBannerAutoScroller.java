/*
 * Advances the banner pager by one page every two seconds on the handler's thread, wrapping to the
 * first page after the last.
 */
package com.tornerio.ui;

import android.os.Handler;

public class ElectronicsBannerAutoScroller extends Handler implements Runnable {
    final ElectronicsActivity activity;

    public ElectronicsBannerAutoScroller(ElectronicsActivity activity) {
        super();
        this.activity = activity;
    }

    public void start() {
        // Clearing pending callbacks first means repeated start calls keep a single two-second
        // cycle instead of stacking several.
        stop();
        postDelayed(this, 2000L);
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        // The modulo wraps at the adapter's count, so with a count of 5 the item after 4 is 0.
        activity.bannerPager.setCurrentItem((activity.bannerPager.getCurrentItem() + 1) % activity.bannerPager.getAdapter().getCount());
        postDelayed(this, 2000L);
    }

}
