/*
 * Pages the activity's ViewPager forward every 2000 ms, with this Handler posting itself as the
 * Runnable to repeat; start begins or restarts the cycle and stop cancels it.
 */
package com.tornerio.ui;

import android.os.Handler;

public class AutoScrollHandler extends Handler implements Runnable {
    private final SelectBottomItemIndustryActivity activity;

    public AutoScrollHandler(SelectBottomItemIndustryActivity Activity) {
        this.activity = Activity;
    }

    public void start() {
        // Clearing pending posts first keeps repeated start calls from stacking several timers.
        stop();
        postDelayed(this, 2000);
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        if (activity.mViewPager.getAdapter().getCount() != 0) {
            // The modulo wraps the last page back to the first, so with 3 pages, page 2 becomes
            // (2+1)%3 = 0.
            activity.mViewPager.setCurrentItem((activity.mViewPager.getCurrentItem() + 1) % activity.mViewPager.getAdapter().getCount());
        }
        postDelayed(this, 2000);
    }
}
