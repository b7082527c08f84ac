/*
 * Lists selected labels with an optional delete icon on each row. Each label is a comma-separated
 * string whose display name follows the first comma. The list passed in is the one the adapter
 * edits, so LabelDeleteListener's removals act on the caller's list. showDelete is read on every
 * bind, and setShowDelete does not redraw by itself.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;

public class ProductLabelAdapter extends BaseAdapter {
	ArrayList<String> labels;
	Context context;

	/**
	 * Turned off by LabelDeleteListener once the last label is removed.
	 */
	boolean showDelete;

	public ProductLabelAdapter(Context cxt, ArrayList<String> tags) {
		this.labels = tags;
		this.context = cxt;

	}

	public String getLabel(int position) {
		return labels.get(position);
	}

	public void setShowDelete(boolean show) {
		this.showDelete = show;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return getLabel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LabelViewHolder holder;
		if (convertView == null) {
			holder = new LabelViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.product_high_light_select_laber_layout, null);

			holder.labelText = (TextView) convertView.findViewById(R.id.product_high_light_label_tv);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.product_high_light_label_del_iv);

			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		String nameAndId = getLabel(position);

		// the displayed name is the text after the first comma
		int startIndex = nameAndId.indexOf(",");

		// Example: "12,Steel" shows "Steel". With no comma, indexOf gives -1, so the whole string
		// is shown.
		String tagName = nameAndId.substring(startIndex + 1, nameAndId.length());
		holder.labelText.setText(tagName);

		// The position tag tells LabelDeleteListener which label to remove. It is reset on every
		// bind because rows are recycled.
		holder.deleteIcon.setTag(position);
		holder.deleteIcon.setOnClickListener(new LabelDeleteListener(this));

		// The icon's visibility is set on every bind, so a recycled row follows the current mode.
		if (showDelete)
			holder.deleteIcon.setVisibility(View.VISIBLE);
		else
			holder.deleteIcon.setVisibility(View.GONE);
		return convertView;
	}

}
