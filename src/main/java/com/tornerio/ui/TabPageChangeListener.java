/*
 * Keeps the purchase-list screen's tabs in step with its ViewPager. Every scroll and scroll-state
 * event is forwarded to cursorIndicator. Selecting a page checks the RadioButton at the same index
 * in radioGroup, so that group's children must be RadioButtons in page order.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyPurchaseListActivity activity;

    TabPageChangeListener(MyPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.cursorIndicator.onPageScrollStateChanged(state);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.cursorIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
        activity.cursorIndicator.onPageSelected(position);

    }
}
