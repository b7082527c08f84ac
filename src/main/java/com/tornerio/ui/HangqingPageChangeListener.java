/*
 * Forwards each ViewPager page-change callback to the activity's cursorIndicator. On page
 * selection it also checks the matching RadioButton in radioGroup, so the tab buttons follow
 * swipes.
 */
package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class HangqingPageChangeListener implements ViewPager.OnPageChangeListener {

    private final HangqingActivity hangqingActivity;

    HangqingPageChangeListener(HangqingActivity hangqingActivity) {
        this.hangqingActivity = hangqingActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        hangqingActivity.cursorIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        hangqingActivity.cursorIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // radioGroup's child order must match the page order, and the child at each page index
        // must be a RadioButton; for example, page 2 checks the third child.
        RadioButton radioButton = (RadioButton) hangqingActivity.radioGroup.getChildAt(position);
        radioButton.setChecked(true);
        hangqingActivity.cursorIndicator.onPageSelected(position);
    }
}
