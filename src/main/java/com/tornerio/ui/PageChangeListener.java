/*
 * Keeps the pager, its dot indicator and the reply list in step with the visible page. On
 * selection it stores the index in shareState, passes it to the pager adapter, redraws the dots
 * and refreshes the replies; scroll callbacks do nothing.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ZhaopianqiangMainActivity activity;

    PageChangeListener(ZhaopianqiangMainActivity activity) {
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
        activity.shareState = position;
        activity.pagerAdapter
                .setCurrentPosition(activity.shareState);

        // The dot adapter reads shareState, so it must already hold the new index; e.g. selecting
        // page 2 makes dot 2 the active one.
        activity.dotAdapter.notifyDataSetInvalidated();

        activity.replyAdapter.notifyDataSetChanged();
    }
}
