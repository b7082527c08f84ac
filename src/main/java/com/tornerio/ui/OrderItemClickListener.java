package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped order.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final CompleteFragment fragment;

	OrderItemClickListener(CompleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.activity, OrderDetailActivity.class);
		// Subtracts 2 because the list has two header rows ahead of the orders; position 2 maps to
		// orders[0].
		intent.putExtra("OrderId", (fragment.orders.get(position - 2)).getOrderId());
		fragment.startActivity(intent);
	}
}
