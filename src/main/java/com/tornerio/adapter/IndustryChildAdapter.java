/*
 * Lists the third-level industries under one middle-level parent as checkable rows, or shows a
 * single row for the parent itself when it has no children. Each bind rebuilds the same six-key
 * map that IndustryCheckListener posts and tests it against selectedItems with Map.equals. So a
 * row shows as checked only when an identical entry is in that list. Taps go to
 * IndustryCheckListener, which reads items, parentGroup, selectedItems, context and handler
 * directly from this adapter.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群组行业右侧三级列表适配器
 */
public class IndustryChildAdapter extends BaseAdapter {
	/**
	 * Package-visible fields are shared with IndustryCheckListener; an empty items list switches
	 * both classes to the single parent row.
	 */
	ArrayList<Map<String, String>> items;
	Context context;
	Handler handler;
	Map<String, String> parentGroup;
	private int checkedPosition = -1;
	private int pendingCount = 0;
	private String lastKey = null;
	/**
	 * The caller's list is stored by reference, so changes the caller makes show on the next
	 * getView, and the listener reads its size for the three-item limit.
	 */
	ArrayList<Map<String, String>> selectedItems;

	public IndustryChildAdapter(Context context, ArrayList<Map<String, String>> items, Handler handler, Map<String, String> parentGroup,
			ArrayList<Map<String, String>> selectedItems) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.parentGroup = parentGroup;
		this.selectedItems = selectedItems;
	}

	@Override
	public int getCount() {

		// An empty list still yields one row, which stands for parentGroup: 0 items give 1 row and
		// 4 items give 4 rows. items must be non-null here.
		return items.size() == 0 ? 1 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistlayout_right_listview, null);
			holder = new RightViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.expandablelistlayout_right_listview_title);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.expandablelistlayout_right_listview_checkBox);
			convertView.setTag(holder);
		} else {
			holder = (RightViewHolder) convertView.getTag();
		}
		if (items != null && items.size() == 0) {
			holder.titleView.setText(parentGroup.get("MidIndustryName"));
		} else {
			holder.titleView.setText(items.get(position).get("SmallIndustryName"));
		}

		// Colour and enabled state are set on every bind, so a recycled row does not carry them
		// over.
		holder.titleView.setTextColor(Color.BLACK);
		holder.checkBox.setEnabled(true);

		// Keys and values must match IndustryCheckListener's 9005 map exactly for contains to find
		// the entry. For example, with no small items both small-level fields are empty strings in
		// each map.
		Map<String, String> itemGroup = new HashMap<String, String>();
		if (items != null && items.size() == 0) {
			itemGroup.put("SmallIndustryId", "");
			itemGroup.put("SmallIndustryName", "");
		} else {
			itemGroup.put("SmallIndustryId", items.get(position).get("SmallIndustryId"));
			itemGroup.put("SmallIndustryName", items.get(position).get("SmallIndustryName"));
		}

		itemGroup.put("BigIndustryId", parentGroup.get("BigIndustryId"));
		itemGroup.put("BigIndustryName", parentGroup.get("BigIndustryName"));
		itemGroup.put("MidIndustryName", parentGroup.get("MidIndustryName"));
		itemGroup.put("MidIndustryId", parentGroup.get("MidIndustryId"));
		// contains relies on Map.equals, so a match depends on equal keys and values, not on map
		// identity.
		if (selectedItems.contains(itemGroup)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// 点击选狂时间处理
		final int checkPosition = position;
		// A new listener per bind captures the current position, so a recycled CheckBox reports
		// the row it now shows.
		holder.checkBox.setOnClickListener(new IndustryCheckListener(this,checkPosition));

		return convertView;
	}

}
