/*
 * Resets all header filters. It highlights the all-types tab, dims the price, province and filter
 * tabs, hides the price checkbox and restores the province label. It also unchecks the province
 * and filter boxes, clears the three shared filter values and asks the activity to reset.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ui.R;

class ProvinceResetClickListener implements View.OnClickListener {

	final ProductBeltAdapter outer;
	final RecyclerView.ViewHolder holder;

	ProvinceResetClickListener(ProductBeltAdapter outer, RecyclerView.ViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		((HomeHeaderViewHolder) holder).allTypeText.setTextColor(outer.activity
				.getResources().getColor(R.color.main_tab_bottom_color_focus));
		((HomeHeaderViewHolder) holder).priceText.setTextColor(outer.activity
				.getResources().getColor(R.color.black));
		((HomeHeaderViewHolder) holder).priceCheckBox.setVisibility(View.GONE);
		((HomeHeaderViewHolder) holder).provinceText.setTextColor(outer.activity
				.getResources().getColor(R.color.black));
		((HomeHeaderViewHolder) holder).provinceText.setText("省份");
		((HomeHeaderViewHolder) holder).provinceCheckBox.setChecked(false);
		((HomeHeaderViewHolder) holder).filterText.setTextColor(outer.activity
				.getResources().getColor(R.color.black));
		((HomeHeaderViewHolder) holder).filterCheckBox.setChecked(false);
		// Cleared to "" rather than null; TextUtils.isEmpty treats both as empty, so the city
		// filter tab stays blocked until a province is picked again.
		outer.filterC = "";
		outer.filterA = "";
		outer.filterB = "";

		if (outer.activity != null) {
			outer.activity.resetFilters();
		}

	}

}
