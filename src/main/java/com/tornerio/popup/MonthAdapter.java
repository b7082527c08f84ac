/*
 * Binds each month label of MonthFilterPopup, with white text on the orange rounded drawable for
 * the label equal to selectedMonth and the content color on the plain drawable otherwise. Each
 * cell gets an OptionClickListener holding the adapter, label and position.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class MonthAdapter extends SimpleListAdapter<String> {
	final MonthFilterPopup popup;

	MonthAdapter(MonthFilterPopup popup, Context context, int resource, List items) {
		super(context, resource, items);
		this.popup = popup;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int position, String item) {
		if (item.equals(this.popup.selectedMonth)) {
			holder.setTextWithColorAndBackground(R.id.tv_item_filter, item,
					this.popup.activity.getResources().getColor(R.color.white), R.drawable.corners_btn_orange);
		} else {
			holder.setTextWithColorAndBackground(R.id.tv_item_filter, item,
					this.popup.activity.getResources().getColor(R.color.text_content_bg), R.drawable.corners_bg);
		}
		holder.setClickListener(R.id.tv_item_filter, new OptionClickListener(this, item, position));
	}
}
