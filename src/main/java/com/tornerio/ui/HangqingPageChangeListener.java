package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Keeps the radio tabs and the cursor indicator in step with the ViewPager.
 */
class HangqingPageChangeListener implements ViewPager.OnPageChangeListener {

    private final HangqingActivity hangqingActivity;

    HangqingPageChangeListener(HangqingActivity hangqingActivity) {
        this.hangqingActivity = hangqingActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        hangqingActivity.cursorIndicator.onPageScrollStateChanged(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        hangqingActivity.cursorIndicator.onPageScrolled(arg0,arg1,arg2);
    }

    @Override
    public void onPageSelected(int arg0) {
        // The radio group must have one child per page; a missing child gives null and then
        // throws.
        RadioButton radioButton = (RadioButton) hangqingActivity.radioGroup.getChildAt(arg0);
        radioButton.setChecked(true);
        hangqingActivity.cursorIndicator.onPageSelected(arg0);
    }
}
