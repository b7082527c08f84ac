/*
 * Moves OrderManagementActivity's viewPager to a fixed page when a tab is clicked; one listener is
 * built per tab with that tab's page index.
 */
package com.tornerio.ui;

import android.view.View;

public class TabClickListener4 implements View.OnClickListener {

    final OrderManagementActivity activity;
    private int position = 0;

    public TabClickListener4(OrderManagementActivity orderManagementActivity, int position) {
        this.activity = orderManagementActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
    }

}
