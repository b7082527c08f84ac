/*
 * Handles the bare string reply to a confirm-receipt request from the inbound orders fragment. On
 * "1" it removes the confirmed order from the shared static inboundOrders list, refreshes the
 * adapter and shows the empty layout once nothing remains. On "0" or "-1" it only toasts and
 * closes the progress dialog. On a network error it toasts the timeout text and closes the dialog.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * 
 * describe:订单管理模块 的待收货确认订单接口回调
 */
class InboundConfirmCallback extends HttpCallback<String> {
    final OrderManagementInboundFragment fragment;

    InboundConfirmCallback(OrderManagementInboundFragment param) {
        this.fragment = param;
    }

    @Override
    public void onSuccess(String result) {
        handleResult(result);
    }

    @Override
    public void onError() {
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        fragment.progressDialog.dismiss();
    }

    public void handleResult(String result) {
        if ("0".equals(result)) {
            Toast.makeText(fragment.getActivity(), "确认失败", Toast.LENGTH_SHORT).show();
            fragment.progressDialog.dismiss();
        } else if ("1".equals(result)) {
            Toast.makeText(fragment.getActivity(), "已确认收货", Toast.LENGTH_SHORT).show();
            // pendingPosition must be a valid index into inboundOrders when this reply arrives;
            // remove(int) shifts every later order down by one.
            OrderManagementInboundFragment.inboundOrders.remove(fragment.pendingPosition);
            fragment.adapter.notifyDataSetChanged();
            fragment.progressDialog.dismiss();
            // Sets the static OrderManagementAllFragment.listType to 1, as the close-order and
            // payment-success paths in this package also do.
            OrderManagementAllFragment.listType = 1;
            if (OrderManagementInboundFragment.inboundOrders != null && OrderManagementInboundFragment.inboundOrders.size() == 0) {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if ("-1".equals(result)) {
            Toast.makeText(fragment.getActivity(), "缺少参数", Toast.LENGTH_SHORT).show();
            fragment.progressDialog.dismiss();
        }
    }
}
