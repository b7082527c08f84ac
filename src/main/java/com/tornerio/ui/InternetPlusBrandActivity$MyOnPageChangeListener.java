package com.tornerio.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.example.ui.R;

public class InternetPlusBrandActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final InternetPlusBrandActivity activity;

    public InternetPlusBrandActivity$MyOnPageChangeListener(InternetPlusBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // One tab width in pixels: the line sits at 0 for tab 0 and at this offset for tab 1.
        int one = activity.tabOffset;
        Animation animation = null;
        switch (position) {
            case 0:
                // The line moves only when switching from the other tab, and the old tab is
                // greyed.
                if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                    activity.areaTab.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                }
                activity.letterTab.setTextColor(ContextCompat.getColor(activity, R.color.customer_text_color1));
                break;
            case 1:
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, one, 0, 0);
                    activity.letterTab.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                }
                activity.areaTab.setTextColor(ContextCompat.getColor(activity, R.color.customer_text_color1));
                break;
        }
        // Updated here so the next selection compares against this page.
        activity.currentTab = position;
        // TranslateAnimation does not move the view itself. fillAfter keeps the line drawn at its
        // end position.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.bottomLine.startAnimation(animation);
    }
}
