/*
 * Opens OrderDetailActivity for a tapped row of the payment-pending list, passing the order id,
 * the company name and a fixed fragment-type extra.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 *
 * describe:订单管理 待付款 的订列表 点击事件
 */
class PaymentItemClickListener implements AdapterView.OnItemClickListener {
    final OrderManagementPaymentFragment fragment;

    PaymentItemClickListener(OrderManagementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are shifted by 2 to index fragment.orders: position 2 opens
        // orders.get(0), and position 5 opens orders.get(3).
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        intent.putExtra("OrderId", fragment.orders.get(position - 2).getOrderId());
        intent.putExtra("campany", fragment.orders.get(position - 2).getCompanyName());
        intent.putExtra("framement_type", "oder_payment");
        fragment.getActivity().startActivity(intent);
    }
}
