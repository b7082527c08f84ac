/*
 * Caches the five views of an order detail row, so OrderDetailAdapter looks them up only once per
 * inflated row.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderDetailViewHolder {
	final OrderDetailAdapter adapter;
	ImageView image;
	TextView titleText;
	TextView specText;
	TextView priceText;
	TextView quantityText;

	OrderDetailViewHolder(OrderDetailAdapter orderDetailAdapter) {
		adapter=orderDetailAdapter;
	}
}
