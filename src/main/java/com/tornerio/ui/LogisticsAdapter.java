/*
 * Binds each LogisticsResponse into a timeline row of info text and node time. The row at position
 * 0 gets the big dot, and every other row gets the small dot.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.LogisticsResponse;
import com.example.ui.R;

import java.util.List;

 class LogisticsAdapter extends SimpleListAdapter<LogisticsResponse> {

	final DeliveryDetailsActivity activity;

	LogisticsAdapter(DeliveryDetailsActivity activity, Context context, int dataItemId,
			List<LogisticsResponse> dataList) {
		super(context, dataItemId, dataList);
		this.activity = activity;
	}

	 @Override
	 protected void convert(AdapterViewHolder holder, int location, LogisticsResponse itemValue) {
		holder.setText(R.id.delivery_details_layout_item_logisticsInfo, itemValue.getLogisticsInfo());
		holder.setText(R.id.delivery_details_layout_item_time, itemValue.getNodeTime());
		
		// the newest node gets the big dot
		if (location == 0) {
			holder.setVisibility(R.id.delivery_detail_layout_right_bigdot, View.VISIBLE);
			holder.setVisibility(R.id.delivery_detail_layout_right_smalldot, View.GONE);
		} else {
			holder.setVisibility(R.id.delivery_detail_layout_right_bigdot, View.GONE);
			holder.setVisibility(R.id.delivery_detail_layout_right_smalldot, View.VISIBLE);
		}
	 }
}
