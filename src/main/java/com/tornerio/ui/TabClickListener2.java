/*
 * Switches the activity's view pager to the page index fixed when the listener was created, so
 * each tab needs its own instance.
 */
package com.tornerio.ui;

import android.view.View;

public class TabClickListener2 implements View.OnClickListener {
    private int position = 0;
    final SoleProductListActivity activity;

    public TabClickListener2(SoleProductListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
    }
}
