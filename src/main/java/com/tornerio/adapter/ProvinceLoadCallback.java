/*
 * Applies a province chosen in the province popup. It highlights the province tab, checks its box,
 * dims the all-types tab, shows the name, stores it in the adapter's filterC and asks the activity
 * to filter by it.
 */
package com.tornerio.adapter;

import com.tornerio.popup.FilterSelectListener;
import com.example.ui.R;

class ProvinceLoadCallback implements FilterSelectListener {
	final ProvinceLoadClickListener owner;

	ProvinceLoadCallback(ProvinceLoadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onProvinceSelected(String name) {
		((HomeHeaderViewHolder) owner.holder).provinceText
				.setTextColor(owner.outer.activity.getResources().getColor(
						R.color.main_tab_bottom_color_focus));
		((HomeHeaderViewHolder) owner.holder).provinceCheckBox.setChecked(true);

		((HomeHeaderViewHolder) owner.holder).allTypeText
				.setTextColor(owner.outer.activity.getResources().getColor(
						R.color.black));

		// A non-empty filterC is what lets the city filter tab open its popup.
		owner.outer.filterC = name;
		((HomeHeaderViewHolder) owner.holder).provinceText.setText(name);

		if (owner.outer.activity != null) {
			owner.outer.activity.filterByProvince(name);
		}

	}

}
