/*
 * Opens OrderDetailActivity for a tapped order row and passes its OrderId. The list position is
 * shifted down by two to index orderList, so position 2 maps to the first order, and the position
 * must be at least 2.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.OrderListResphone;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
    final EndingFragment fragment;

    OrderItemClickListener2(EndingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(fragment.hostActivity, OrderDetailActivity.class);
        OrderListResphone.TypesEntity.OrderListEntity order = fragment.orderList.get(position - 2);
        intent.putExtra("OrderId", order.getOrderId());
        fragment.startActivity(intent);
    }
}
