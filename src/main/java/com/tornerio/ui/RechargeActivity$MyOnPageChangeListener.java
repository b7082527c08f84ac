package com.tornerio.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.example.ui.R;

/**
 * Moves the underline image between the two tabs and swaps their text colors.
 */
public class RechargeActivity$MyOnPageChangeListener implements OnPageChangeListener {

        final RechargeActivity activity;

        public RechargeActivity$MyOnPageChangeListener(RechargeActivity activity) {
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

            Animation animation = null;

            // Only positions 0 and 1 are handled; any other position leaves animation null and the
            // next call throws.
            switch (position) {
                case 0:
                    // Slides back only when coming from tab 1; choosing the tab already current
                    // also leaves animation null.
                    if (activity.currentTab == 1) {
                        animation = new TranslateAnimation(activity.tabOffset, 0, 0, 0);
                        activity.redPacketTab.setTextColor(activity.resources.getColor(R.color.gray));
                    }
                    activity.walletTab.setTextColor(activity.resources.getColor(R.color.black));
                    break;

                case 1:
                    if (activity.currentTab == 0) {
                        animation = new TranslateAnimation(0, activity.tabOffset, 0, 0);
                        activity.walletTab.setTextColor(activity.resources.getColor(R.color.gray));
                    }
                    activity.redPacketTab.setTextColor(activity.resources.getColor(R.color.black));
                    break;
            }
            activity.currentTab = position;
            // setFillAfter keeps the underline where it ends, 300 ms later, instead of snapping
            // back.
            animation.setFillAfter(true);
            animation.setDuration(300);
            activity.backImage.startAnimation(animation);
        }

    }
