/*
 * Keeps the image view of the single top row, which BrandDetailAdapter fills from the brand image
 * URL.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class BrandTopViewHolder extends RecyclerView.ViewHolder {

	final SoleImageView topImage;
	
	final BrandDetailAdapter adapter;
	
	public BrandTopViewHolder(BrandDetailAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		topImage = (SoleImageView) view.findViewById(R.id.iv_top_pic);
	}

}
