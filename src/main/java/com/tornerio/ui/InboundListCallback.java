/*
 * Loads the inbound order list into the fragment. On success it closes the wait dialog and stores
 * the reply's list in the static OrderManagementInboundFragment.inboundOrders. It then either
 * builds a new OrderListAdapter (type argument 3, fragment.handler) or shows the empty layout and
 * tip. Afterwards it writes the order count into titleView, ends the pull-down refresh and re-arms
 * pull-down listening if an adapter exists. On error it closes the dialog, ends the refresh and
 * toasts the timeout text.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * 
 * describe:订单管理模块 的待收货列表接口回调
 */
class InboundListCallback extends HttpCallback<OrderListResphone> {
    final OrderManagementInboundFragment fragment;

    InboundListCallback(OrderManagementInboundFragment param) {
        this.fragment = param;
    }

    @Override
    public void onSuccess(OrderListResphone result) {
        handleOrderList(result);
    }

    @Override
    public void onError() {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
            fragment.waitDialog.dismiss();
        }
        fragment.pullDownView.refreshComplete();// 调用刷新完毕后的状态
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void handleOrderList(OrderListResphone result) {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
            fragment.waitDialog.dismiss();
        }
        if (result != null && result.getTypes() != null) {
            // Replaces the static list wholesale; InboundConfirmCallback later removes confirmed
            // orders from this same static field.
            OrderManagementInboundFragment.inboundOrders = result.getTypes().getOrderList();
            if (OrderManagementInboundFragment.inboundOrders != null && OrderManagementInboundFragment.inboundOrders.size() > 0) {
                fragment.pullDownView.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), OrderManagementInboundFragment.inboundOrders, 3,
                        fragment.handler);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.pullDownView.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyTip.setVisibility(View.VISIBLE);
            }
        } else {
            // A null result or null types leaves the previous static list in place while the views
            // switch to empty, so the count below still reflects the old list.
            fragment.pullDownView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.emptyTip.setVisibility(View.VISIBLE);
        }
        if (fragment.titleView != null) {
            // For example, 4 orders set the title to "4"; a null or empty list sets "0".
            if (OrderManagementInboundFragment.inboundOrders != null && OrderManagementInboundFragment.inboundOrders.size() > 0) {
                fragment.titleView.setText(String.valueOf(OrderManagementInboundFragment.inboundOrders.size()));
            } else {
                fragment.titleView.setText("0");
            }
            fragment.titleView.invalidate();
        }
        fragment.pullDownView.refreshComplete();// 调用刷新完毕后的状态
        // initPullDown runs only once an adapter has been set, by this call or an earlier one.
        if (fragment.adapter != null) {
            fragment.initPullDown();// 监听刷新状态
        }
    }
}
