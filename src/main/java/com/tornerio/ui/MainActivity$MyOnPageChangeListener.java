package com.tornerio.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

/**
 * ViewPager页卡切换监听
 */
public class MainActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    public MainActivity$MyOnPageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Each page case clears the tab recorded in currentTab and highlights its own tab, so exactly
     * one tab stays selected. currentTab must still hold the previous page at this point.
     */
    @Override
    public void onPageSelected(int index) {
        // Page 0 has no top header. Every other page shows it.
        if (index == 0) {
            activity.topHeaderView.setVisibility(View.GONE);
        } else {
            activity.topHeaderView.setVisibility(View.VISIBLE);
        }

        // Clearing the dynamic tab first means it is always unselected unless page 1 selects it
        // again below.
        activity.dynamicTab.setSelected(false);
        switch (index) {
            case 0:

                if (activity.currentTab == 1) {
                    activity.dynamicTab.setSelected(false);
                } else if (activity.currentTab == 2) {
                    activity.discoveryTab.setSelected(false);
                } else if (activity.currentTab == 3) {
                    activity.messageTab.setSelected(false);
                } else if (activity.currentTab == 4) {
                    activity.businessTab.setSelected(false);
                }

                activity.topHeaderView.setVisibility(View.GONE);
                // Page 0 reuses the tab_2 title, the same title as page 2.
                activity.currentTabType = "";
                activity.findProductTab.setSelected(true);
                activity.titleView.setText(R.string.tab_2);
                activity.topDotView.setVisibility(View.GONE);
                activity.addFriendButton.setVisibility(View.GONE);
                break;
            case 1:
                activity.titleView.setText(R.string.tab_1);

                if (activity.currentTab == 0) {
                    activity.findProductTab.setSelected(false);
                } else if (activity.currentTab == 2) {
                    activity.discoveryTab.setSelected(false);
                } else if (activity.currentTab == 3) {
                    activity.messageTab.setSelected(false);
                } else if (activity.currentTab == 4) {
                    activity.businessTab.setSelected(false);
                }
                activity.currentTabType = "";
                activity.dynamicTab.setSelected(true);
                activity.topDotView.setVisibility(View.GONE);

                activity.addFriendButton.setVisibility(View.GONE);
                break;

            case 2:
                activity.currentTabType = "0";
                activity.titleView.setText(R.string.tab_2);

                if (activity.currentTab == 0) {
                    activity.findProductTab.setSelected(false);
                } else if (activity.currentTab == 1) {
                    activity.dynamicTab.setSelected(false);
                } else if (activity.currentTab == 3) {
                    activity.messageTab.setSelected(false);
                } else if (activity.currentTab == 4) {
                    activity.businessTab.setSelected(false);
                }

                activity.discoveryTab.setSelected(true);

                // The top red dot appears only on page 2, and only when the user is logged in.
                // Every other page hides it.
                if (MChatApplication.getInstance().isLogin) {// 显示红点
                    activity.topDotView.setVisibility(View.VISIBLE);
                }

                activity.addFriendButton.setVisibility(View.GONE);

                break;
            case 3:

                if (activity.currentTab == 0) {
                    activity.findProductTab.setSelected(false);
                } else if (activity.currentTab == 1) {
                    activity.dynamicTab.setSelected(false);
                } else if (activity.currentTab == 2) {
                    activity.discoveryTab.setSelected(false);
                } else if (activity.currentTab == 4) {
                    activity.businessTab.setSelected(false);
                }
                activity.currentTabType = "0";
                activity.messageTab.setSelected(true);
                activity.titleView.setText(R.string.tab_3);
                activity.topDotView.setVisibility(View.GONE);
                // The add-friend button is shown only on the message page, 3.
                activity.addFriendButton.setVisibility(View.VISIBLE);

                break;
            case 4:

                if (activity.currentTab == 0) {
                    activity.findProductTab.setSelected(false);
                } else if (activity.currentTab == 1) {
                    activity.dynamicTab.setSelected(false);
                } else if (activity.currentTab == 2) {
                    activity.discoveryTab.setSelected(false);
                } else if (activity.currentTab == 3) {
                    activity.messageTab.setSelected(false);
                }
                activity.currentTabType = "1";
                activity.businessTab.setSelected(true);
                activity.titleView.setText(R.string.tab_4);
                activity.topDotView.setVisibility(View.GONE);

                activity.addFriendButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // Recorded last, so the next page change knows which tab to clear.
        activity.currentTab = index;
        // animation is always null here, so the block below never runs.
        Animation animation = null;
        if (animation != null) {
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

}
