/*
 * Keeps the key and value text views of one brand field row, found once at creation so
 * onBindViewHolder can set them directly.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;

class BrandPartViewHolder extends RecyclerView.ViewHolder {

	final TextView keyView;
	final TextView valueView;
	
	final BrandDetailAdapter adapter;
	
	public BrandPartViewHolder(BrandDetailAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		keyView = (TextView) view.findViewById(R.id.tv_key);
		valueView = (TextView) view.findViewById(R.id.tv_value);
	}

}
