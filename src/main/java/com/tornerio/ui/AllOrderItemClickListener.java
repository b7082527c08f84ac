/*
 * Opens the order detail screen for a tapped row of the all-orders list.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AllOrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderManagementAllFragment fragment;

    AllOrderItemClickListener(OrderManagementAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // 订单详情
        Intent i = new Intent(fragment.getActivity(),
                OrderDetailActivity.class);
        if (fragment.orderList != null && fragment.orderList.size() > 0) {

            // Adapter positions run two ahead of orderList indexes, so position 2 reads index 0.
            i.putExtra("OrderId", fragment.orderList.get(position - 2).getOrderId());

        }
        // With a null or empty orderList the intent is sent without an OrderId extra.
        fragment.getActivity().startActivity(i);
    }
}
