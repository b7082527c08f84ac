/*
 * Caches the five views of an order row for OrderListAdapter, so each inflated row is looked up
 * only once.
 */
package com.tornerio.adapter;

import android.widget.TextView;

import com.tornerio.view.SoleImageView;

class OrderListViewHolder {
	final OrderListAdapter adapter;


	TextView orderNumberText;
	SoleImageView iconImage;
	TextView nameText;
	TextView timeText;
	TextView resultText;

	OrderListViewHolder(OrderListAdapter orderListAdapter) {
		adapter=orderListAdapter;
	}
}
