/*
 * Loads the shipped order list into the fragment and into the shared static
 * OrderManagementShippedFragment.shippedOrders, which ShippedItemClickListener reads when a row is
 * tapped. After closing the wait dialog, it either shows listView with a fresh OrderListAdapter
 * (type argument 1, fragment.handler) or hides the list and shows nullLayout and noOrderTip. In
 * either case it then sets titleView to the order count.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

/**
 *
 * describe:订单管理 待发货 的 列表接口回调
 */
    class ShippedListCallback extends HttpCallback<OrderListResphone> {
    /**
     * Fills the static shippedOrders list; on failure the wait dialog is closed, the refresh is
     * ended and a timeout message is shown.
     */
    final OrderManagementShippedFragment fragment;

    ShippedListCallback(OrderManagementShippedFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onSuccess(OrderListResphone result) {
        showShippedOrders(result);
    }

    @Override
    public void onError() {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
            fragment.waitDialog.dismiss();
        }
        fragment.pullDownView.refreshComplete();
        Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void showShippedOrders(OrderListResphone result) {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
            fragment.waitDialog.dismiss();
        }
        Logger.info("msg", ">>>>>>>>>>>>>>>>>=result==" );
        if (result != null && result.getTypes() != null) {
            // A null result or null types leaves the previous static list and the current views
            // untouched; only the title is recomputed from the list that remains.
            OrderManagementShippedFragment.shippedOrders = result.getTypes().getOrderList();
            if (OrderManagementShippedFragment.shippedOrders != null && OrderManagementShippedFragment.shippedOrders.size() > 0) {
                // This callback toggles listView itself, where the payment and inbound list
                // callbacks toggle pullDownView.
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.nullLayout.setVisibility(View.GONE);
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), OrderManagementShippedFragment.shippedOrders, 1,
                        fragment.handler);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.pullDownView.refreshComplete();
            } else {
                fragment.listView.setVisibility(View.GONE);
                fragment.nullLayout.setVisibility(View.VISIBLE);
                fragment.noOrderTip.setVisibility(View.VISIBLE);
            }
        }
        if (fragment.titleView != null) {
            // For example, 2 shipped orders show "2"; a null or empty list shows "0".
            if (OrderManagementShippedFragment.shippedOrders != null && OrderManagementShippedFragment.shippedOrders.size() > 0) {
                fragment.titleView.setText(String.valueOf(OrderManagementShippedFragment.shippedOrders.size()));
            } else {
                fragment.titleView.setText("0");
            }
            fragment.titleView.invalidate();
        }
    }
}
