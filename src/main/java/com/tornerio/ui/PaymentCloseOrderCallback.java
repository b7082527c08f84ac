/*
 * Handles the string reply to a close-order request from the payment fragment. On "1" it removes
 * the row at index fragment.status from fragment.orders, refreshes the adapter and closes the
 * progress dialog. It also sets OrderManagementAllFragment.listType to 1 and shows nullLayout once
 * no orders remain. On "0" or "-1" it toasts and closes the dialog; a network error only toasts.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * describe:订单管理模块接 关闭订单口回调
 */
class PaymentCloseOrderCallback extends HttpCallback<String> {
    final OrderManagementPaymentFragment fragment;

    PaymentCloseOrderCallback(OrderManagementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        handleCloseResult(result);
    }

    @Override
    public void onError() {
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void handleCloseResult(String result) {
        //0,订单取消失败 1，订单取消成功 -1 缺少参数
        if ("1".equals(result)) {
            Toast.makeText(fragment.getActivity(), "订单关闭成功", Toast.LENGTH_SHORT).show();
            // status is the row index that PaymentHandler stored from msg.arg1 on code 30001, not
            // an order state; it must still point at the closed order.
            fragment.orders.remove(fragment.status);
            fragment.adapter.notifyDataSetChanged();
            fragment.progressDialog.dismiss();
            OrderManagementAllFragment.listType = 1;
            if (fragment.orders != null && fragment.orders.size() == 0) {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.nullLayout.setVisibility(View.VISIBLE);
            }
        } else if ("0".equals(result)) {
            Toast.makeText(fragment.getActivity(), "订单关闭失败", Toast.LENGTH_SHORT).show();
            fragment.progressDialog.dismiss();
        } else if ("-1".equals(result)) {
            Toast.makeText(fragment.getActivity(), "缺少参数", Toast.LENGTH_SHORT).show();
            fragment.progressDialog.dismiss();
        }
    }
}
