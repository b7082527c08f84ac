/*
 * Renders each company type string as a row whose text and background colors show whether it
 * equals the owning popup's selectedType. Selection state is read straight from the popup, so a
 * change there appears after notifyDataSetChanged.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class CompanyTypeAdapter extends SimpleListAdapter<String> {
	final CompanyTypePopup popup;

	CompanyTypeAdapter(CompanyTypePopup popup, Context context, int resource, List items) {
		super(context, resource, items);
		this.popup = popup;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int position, String item) {
		if (item.equals(this.popup.selectedType)) {
			holder.setTextWithColor(R.id.logistics_txt, item, this.popup.context.getResources().getColor(R.color.white));
			holder.setBackgroundResource( R.id.logistics_layout, R.color.main_tab_bottom_color_focus);
		} else {
			holder.setTextWithColor(R.id.logistics_txt, item, this.popup.context.getResources().getColor(R.color.text_content_bg));
			holder.setBackgroundResource( R.id.logistics_layout, R.color.white);
		}
		// A new listener is built on every bind so it carries this row's current item and
		// position.
		holder.setClickListener(R.id.logistics_layout, new CompanyTypeClickListener(this, item, position));
	}
}
