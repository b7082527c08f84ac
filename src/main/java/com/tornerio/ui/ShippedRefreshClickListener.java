/*
 * Click listener that calls share(false, null, false) on the shipped fragment for any clicked
 * view.
 */
package com.tornerio.ui;

import android.view.View;

/**
 * describe:订单管理 待发货 点击刷新 点击事件
 */
class ShippedRefreshClickListener implements View.OnClickListener {
    final OrderManagementShippedFragment fragment;

    ShippedRefreshClickListener(OrderManagementShippedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(false, null, false);
    }
}
