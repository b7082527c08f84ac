/*
 * Caches the five views of a search result row, so OrderSearchAdapter finds them only when the row
 * is first inflated.
 */
package com.tornerio.adapter;

import android.widget.TextView;

import com.tornerio.view.SoleImageView;

class OrderSearchViewHolder {
	final OrderSearchAdapter adapter;

	TextView orderNumberText;
	SoleImageView iconImage;
	TextView nameText;
	TextView timeText;
	TextView resultText;

	OrderSearchViewHolder(OrderSearchAdapter orderSearchAdapter) {
		adapter=orderSearchAdapter;
	}
}
