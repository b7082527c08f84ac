/*
 * Feeds a list view from a list of string maps. Each row shows its "AreaName" value as the title.
 * The row's "model" value is shown as a section header only on the first row whose "model" starts
 * with that row's section character. getView takes the section from getSectionForPosition and
 * compares the row's position with getPositionForSection, so rows are expected to arrive grouped
 * by that first character.
 */
package com.tornerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class AreaSectionAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private ArrayList<Map<String, String>> items;

	public AreaSectionAdapter(Context context, ArrayList<Map<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * 传入新的数据 刷新UI的方法
	 */
	public void updateListView(ArrayList<Map<String, String>> items) {
		// Stores the given list itself, and notifyDataSetChanged makes the list view redraw its
		// rows from it.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty here.
		return items != null ? items.size() : 0;
	}

	public Map<String, String> getItemMap(int position) {
		return items != null ? items.get(position) : null;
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
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Each row needs a non-empty "model" value; its first character, uppercased, is what a
			// section is matched against.
			String sortStr = items.get(i).get("model");
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no row starts with that character.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return items.get(position).get("model").charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new AreaViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (AreaViewHolder) convertView.getTag();

		// Example with models "Beijing", "Baoding", "Changsha": row 1 has section 'B', whose first
		// row is 0, so its header is hidden; row 2 is the first 'C' row, so its header shows
		// "Changsha".
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(getItemMap(position).get("model"));
		} else
			viewHolder.catalogView.setVisibility(View.GONE);

		viewHolder.titleView.setText(getItemMap(position).get("AreaName"));

		return convertView;

	}

}
