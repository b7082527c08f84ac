/*
 * Receives the order's logistics nodes as a List<LogisticsResponse> and shows them on
 * DeliveryDetailsActivity. Success and error both dismiss the loading dialog first. Success then
 * fills the header views from the first node and appends every node to the list shown by the
 * adapter.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.widget.Toast;

import com.tornerio.bean.response.LogisticsResponse;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

 class DeliveryLogisticsCallback extends HttpCallback {

	final DeliveryDetailsActivity activity;

	DeliveryLogisticsCallback(DeliveryDetailsActivity activity) {
		// The anonymous TypeReference subclass keeps List<LogisticsResponse> as the target type
		// for parsing.
		super(new TypeReference<List<LogisticsResponse>>() {}.getType());
		this.activity = activity;
	}

	public void showLogistics(List<LogisticsResponse> data) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		ArrayList<LogisticsResponse> response = (ArrayList<LogisticsResponse>) data;
		// A null or empty list only closes the dialog and leaves the screen unchanged.
		if (response != null && response.size() > 0) {
			Logger.error("Zhangsan", "返回物流详情信息" + response.get(0));

			activity.nameText.setText(response.get(0).getLogisticsCom());
			activity.waybillNumberText.setText(response.get(0).getLogisticsNO());
			// The first node's status string is parsed as an int and turned into a label by
			// statusName.
			activity.statusText.setText(activity.statusName(Integer.parseInt(response.get(0).getStatus())));
			// Nodes are appended, not replaced, so a second load adds to the rows already held.
			activity.logisticsResponses.addAll(response);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(Object data) {
		showLogistics((List<LogisticsResponse>) data);
	}

	@Override
	public void onError() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}
}
