/*
 * Shows hot tag rows as labels in an adapter view. In editable mode it shows at most six labels.
 * Each label adds its tag to the hosting activity on tap and reveals delete icons on long press,
 * and each delete icon is tagged with its row position. showDelete decides on every bind whether
 * the delete icons are visible.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.response.HotTagRow;
import com.example.ui.R;

import java.util.ArrayList;

public class HotTagAdapter extends BaseAdapter {

	Context context;
	ArrayList<HotTagRow> tags;
	/**
	 * Set to true by a long press on any label; only setShowDelete sets it back.
	 */
	boolean showDelete;
	private boolean editable;

	public HotTagAdapter(Context context, ArrayList<HotTagRow> tags,
			boolean editable) {
		super();
		this.context = context;
		this.tags = tags;
		this.editable = editable;
	}

	public HotTagRow getTag(int position) {
		return tags.get(position);
	}

	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}

	@Override
	public int getCount() {
		if (editable) {
			// Editable mode caps the rows at six: 9 tags give 6 rows, 4 tags give 4.
			return tags.size() > 6 ? 6 : tags.size();
		} else
			return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return getTag(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectedLabelViewHolder holder = null;

		if (convertView == null) {
			holder = new SelectedLabelViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_high_light_label_item_layout, null);
			holder.labelText = (TextView) convertView
					.findViewById(R.id.product_high_light_item_tv);
			if (editable) {
				// The delete icon is looked up only in editable mode, and only the editable branch
				// below touches it.
				holder.deleteIcon = (ImageView) convertView
						.findViewById(R.id.product_high_light_item_tv_del_iv);
			}
			convertView.setTag(holder);
		} else {
			holder = (SelectedLabelViewHolder) convertView.getTag();
		}

		HotTagRow tag = getTag(position);

		holder.labelText.setText(tag.getTagName());

		if (editable) {
			holder.labelText.setOnClickListener(new HotTagClickListener(this));
			holder.labelText.setOnLongClickListener(new HotTagLongClickListener(this));
			// Re-tagged on each bind so a recycled row's icon carries its current position; fresh
			// listeners are attached on every bind too.
			holder.deleteIcon.setTag(position);
			holder.deleteIcon.setOnClickListener(new LabelRemoveListener(this));

			// The icon follows showDelete on every bind, so a recycled row hides it again once
			// showDelete is set back to false.
			if (showDelete) {
				holder.deleteIcon.setVisibility(View.VISIBLE);
			} else {
				holder.deleteIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
