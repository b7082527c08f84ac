/*
 * Opens OrderDetailActivity with the order id of the tapped row, taken from the static
 * shippedOrders list.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * describe:订单管理 待发货 的订单列表的点击事件
 */
class ShippedItemClickListener implements AdapterView.OnItemClickListener {
    final OrderManagementShippedFragment fragment;

    ShippedItemClickListener(OrderManagementShippedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by 2, so position 2 maps to index 0; taps made while the list is
        // null, or whose index would reach past the end, are ignored.
        if (OrderManagementShippedFragment.shippedOrders != null && (position - 2) < OrderManagementShippedFragment.shippedOrders.size()) {
            Intent intent = new Intent(
                    fragment.getActivity(),
                    OrderDetailActivity.class);
            intent.putExtra("OrderId",
                    OrderManagementShippedFragment.shippedOrders.get(
                            position - 2).getOrderId());
            fragment.getActivity().startActivity(intent);
        }
    }
}
