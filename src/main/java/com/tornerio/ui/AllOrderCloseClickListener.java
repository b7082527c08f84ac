/*
 * Click listener that calls finish on the order-management activity it was built with, whichever
 * view was clicked.
 */
package com.tornerio.ui;

import android.view.View;

/**
 * 
 * describe:订单管理全部 点击事件
 */
class AllOrderCloseClickListener implements View.OnClickListener {
    final OrderManagentAllOrderActivity activity;

    AllOrderCloseClickListener(OrderManagentAllOrderActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
