/*
 * Closes OrderManagementActivity when the back control is clicked, by calling finish on the held
 * activity.
 */
package com.tornerio.ui;

import android.view.View;

/**
 * 返回 点击事件
 */
class BackClickListener5 implements View.OnClickListener {
    final OrderManagementActivity activity;

    BackClickListener5(OrderManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
