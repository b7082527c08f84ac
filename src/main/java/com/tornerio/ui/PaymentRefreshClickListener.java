/*
 * Click listener that calls share(false, null, false) on the payment-pending fragment for any
 * clicked view.
 */
package com.tornerio.ui;

import android.view.View;

/**
 * describe:订单管理 待付款 点击刷新 点击事件
 */
class PaymentRefreshClickListener implements View.OnClickListener {
    final OrderManagementPaymentFragment fragment;

    PaymentRefreshClickListener(OrderManagementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(false, null, false);
    }
}
