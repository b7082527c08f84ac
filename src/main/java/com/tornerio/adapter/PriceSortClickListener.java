/*
 * Toggles price sorting from the header tab. It highlights the price tab, dims the all-types tab,
 * shows and flips the price checkbox, and tells the activity which price order to use.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ui.R;

class PriceSortClickListener implements View.OnClickListener {
	final ProductBeltAdapter outer;
	final RecyclerView.ViewHolder holder;

	PriceSortClickListener(ProductBeltAdapter outer, RecyclerView.ViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		((HomeHeaderViewHolder) holder).priceText.setTextColor(outer.activity
				.getResources().getColor(R.color.main_tab_bottom_color_focus));
		((HomeHeaderViewHolder) holder).allTypeText.setTextColor(outer.activity
				.getResources().getColor(R.color.black));

		((HomeHeaderViewHolder) holder).priceCheckBox
				.setVisibility(View.VISIBLE);
		((HomeHeaderViewHolder) holder).priceCheckBox
				.setChecked(!((HomeHeaderViewHolder) holder).priceCheckBox
						.isChecked());

		// The checkbox state after the flip picks the order: a first tap from unchecked gives
		// "price2", a second tap "price1".
		if (((HomeHeaderViewHolder) holder).priceCheckBox.isChecked()) {

			if (outer.activity != null) {
				outer.activity.setSortType("price2");
			}

		} else {
			if (outer.activity != null) {
				outer.activity.setSortType("price1");
			}
		}

	}
}
