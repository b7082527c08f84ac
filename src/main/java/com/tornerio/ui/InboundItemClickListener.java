/*
 * Opens the order detail screen for a tapped row of the inbound list, reading the order from the
 * static OrderManagementInboundFragment.inboundOrders list.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InboundItemClickListener implements AdapterView.OnItemClickListener {
    final OrderManagementInboundFragment fragment;

    InboundItemClickListener(OrderManagementInboundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent i = new Intent(fragment.getActivity(),
                OrderDetailActivity.class);
        // Positions are offset by two from list indexes, so position 3 reads inboundOrders index
        // 1.
        i.putExtra("OrderId", OrderManagementInboundFragment.inboundOrders.get(position - 2).getOrderId());
        fragment.getActivity().startActivity(i);
    }
}
