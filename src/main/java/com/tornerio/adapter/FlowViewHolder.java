/*
 * Keeps the views of one flow row: date and status text, the dot image and the title layout, which
 * BrandDetailAdapter shows only on the first flow row.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

//流程信息
class FlowViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Visibility is set on every bind because holders are reused.
	 */
	final LinearLayout titleLayout;
	final SoleImageView pointView;
	final TextView dateView;
	final TextView statusView;

	final BrandDetailAdapter adapter;
	
	public FlowViewHolder(BrandDetailAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		dateView = (TextView) view.findViewById(R.id.tv_date);
		statusView = (TextView) view.findViewById(R.id.tv_flowStatusDesc);

		titleLayout = (LinearLayout) view.findViewById(R.id.ll_first_title);
		pointView = (SoleImageView) view.findViewById(R.id.iv_point);
	}

}
