package com.tornerio.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.example.ui.R;

/**
 * Slides the bottom line from the previous tab to the selected one and swaps the tab colors.
 */
public class RunningFragment$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The listener reads and writes this fragment's fields directly, including its views, widths
     * and currentTab.
     */
    final RunningFragment fragment;

    public RunningFragment$MyOnPageChangeListener(RunningFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Moves the bottom line to the selected tab and swaps the highlighted tab colors
    public void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0:
                // Each branch grays the label and count of the tab being left. The lines after the
                // branches highlight the newly selected tab.
                if (this.fragment.currentTab == 1) {
                    animation =
                            new TranslateAnimation(this.fragment.quarterWidth, 0.0F, 0.0F, 0.0F);
                    this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 2) {
                    animation =
                            new TranslateAnimation(this.fragment.halfWidth, 0.0F, 0.0F, 0.0F);
                    this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 3) {
                    animation =
                            new TranslateAnimation(this.fragment.threeQuarterWidth, 0.0F, 0.0F, 0.0F);
                    this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                }
                this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                break;
            case 1:
                if (this.fragment.currentTab == 0) {
                    animation =
                            new TranslateAnimation(0.0F, this.fragment.quarterWidth, 0.0F, 0.0F);
                    this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 2) {
                    animation =
                            new TranslateAnimation(this.fragment.halfWidth, this.fragment.quarterWidth, 0.0F, 0.0F);
                    this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 3) {
                    animation =
                            new TranslateAnimation(this.fragment.threeQuarterWidth, this.fragment.quarterWidth, 0.0F, 0.0F);
                    this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                }
                this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                break;
            case 2:
                if (this.fragment.currentTab == 0) {
                    animation =
                            new TranslateAnimation(0.0F, this.fragment.halfWidth, 0.0F, 0.0F);
                    this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 1) {
                    animation =
                            new TranslateAnimation(this.fragment.quarterWidth, this.fragment.halfWidth, 0.0F, 0.0F);
                    this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 3) {
                    animation =
                            new TranslateAnimation(this.fragment.threeQuarterWidth, this.fragment.halfWidth, 0.0F, 0.0F);
                    this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                }
                this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                break;
            case 3:
                if (this.fragment.currentTab == 0) {
                    animation =
                            new TranslateAnimation(0.0F, this.fragment.threeQuarterWidth, 0.0F, 0.0F);
                    this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 1) {
                    animation =
                            new TranslateAnimation(this.fragment.quarterWidth, this.fragment.threeQuarterWidth, 0.0F, 0.0F);
                    this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                } else if (this.fragment.currentTab == 2) {
                    animation =
                            new TranslateAnimation(this.fragment.halfWidth, this.fragment.threeQuarterWidth, 0.0F, 0.0F);
                    this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                    this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
                }
                this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
                break;
            default:
                break;
        }
        // Must be updated here so the next selection animates from this tab.
        this.fragment.currentTab = position;
        // Fill-after keeps the line at its end position. Without it, the line would snap back to
        // x=0 after the 300 ms slide.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        this.fragment.bottomLine.startAnimation(animation);
    }
}
