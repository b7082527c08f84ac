/*
 * Takes the two filter values picked in the city filter popup. It shows on the header's filter
 * checkbox and text color whether any filter is set, stores both values on the shared adapter, and
 * asks the activity to reload by industry.
 */
package com.tornerio.adapter;

import android.text.TextUtils;

import com.example.ui.R;

class CityFilterCallback implements FilterResultCallback {

	final CityFilterClickListener owner;

	CityFilterCallback(CityFilterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFilterChanged(String filterA, String filterB) {
		if (TextUtils.isEmpty(filterA) && TextUtils.isEmpty(filterB)) {
			((HomeHeaderViewHolder) owner.holder).filterCheckBox
					.setChecked(false);
			((HomeHeaderViewHolder) owner.holder).filterText
					.setTextColor(owner.outer.activity.getResources().getColor(
							R.color.black));
		} else {
			((HomeHeaderViewHolder) owner.holder).filterCheckBox
					.setChecked(true);
			((HomeHeaderViewHolder) owner.holder).filterText
					.setTextColor(owner.outer.activity.getResources().getColor(
							R.color.main_tab_bottom_color_focus));
		}

		// Stored on the adapter so the next city popup opens seeded with these values.
		owner.outer.filterA = filterA;
		owner.outer.filterB = filterB;

		if (owner.outer.activity != null) {
			owner.outer.activity.filterByIndustry(owner.outer.filterA, owner.outer.filterB);
		}

	}

}
