/*
 * Handles code 30005 for the shipped fragment. It saves the row index from msg.arg1 as
 * selectedPosition and launches OrderManagementRefundActivity for a result with request code 2222,
 * which the fragment's onActivityResult receives. Every other code is ignored.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 *
 * describe:订单管理 待发货Handler
 */
class ShippedHandler extends Handler {
    final OrderManagementShippedFragment fragment;

    ShippedHandler(OrderManagementShippedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 30005://申请退款
                fragment.selectedPosition = msg.arg1;
                Intent intent = new Intent(fragment.getActivity(), OrderManagementRefundActivity.class);
                fragment.startActivityForResult(intent, 2222);
                break;
            default:
                break;
        }
    }
}
