/*
 * Shows a list of string maps, one row per map, with each row labelled by its "SmallIndustryName"
 * value. Rows are recycled through SmallIndustryViewHolder. The row whose index equals
 * selectedPosition gets a light-gray background, and every other row a transparent one.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class SmallIndustryAdapter extends BaseAdapter {

	private ArrayList<Map<String, String>> items;

	Context context;

	/**
	 * -1 matches no position, so at first no row is highlighted.
	 */
	private int selectedPosition = -1;

	public SmallIndustryAdapter(Context c, ArrayList<Map<String, String>> data) {

		this.context = c;
		this.items = data;

	}

	public Map<String, String> getItemMap(int position) {

		// Returns null only when the list is null, and then getCount is 0, so there are no rows to
		// request.
		return this.items != null ? this.items.get(position) : null;
	}

	@Override
	public int getCount() {

		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return getItemMap(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SmallIndustryViewHolder holder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.mymultiminlistview_item_layout, null);
			holder = new SmallIndustryViewHolder();

			holder.label = (TextView) convertView
					.findViewById(R.id.myinfomulti_minlistview_item_textview);

			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.myinfo_minmultilist_layout);

			convertView.setTag(holder);

		} else {

			holder = (SmallIndustryViewHolder) convertView.getTag();
		}
		// Both branches set the colors, so a recycled row never keeps another position's
		// highlight.
		if (selectedPosition == position) {
			holder.label.setTextColor(Color.BLUE);
			holder.layout.setBackgroundColor(Color.LTGRAY);
		} else {
			holder.label.setTextColor(Color.WHITE);
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
		}
		Map<String, String> item = getItemMap(position);

		// A map without the key gives null, which the TextView shows as empty text.
		holder.label.setText(item.get("SmallIndustryName"));
		// This runs after the branch above, so the label ends up black in every row and only the
		// background still shows the selection.
		holder.label.setTextColor(Color.BLACK);
		return convertView;
	}

}
