/*
 * Applies the server's answer to an end-purchase request. The string "1" switches the details
 * screen to its ended state, while anything else shows a failure toast and keeps the end button
 * visible. noOwnLayout is hidden in both cases.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class EndPurchaseCallback extends HttpCallback {

	@Override
	public void onError() {
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object t) {
		handleEndResult((String) t);
	}

	final PurchaseDetailsActivity activity;

	EndPurchaseCallback(PurchaseDetailsActivity activity) {

		this.activity = activity;
	}

	/**
	 * 处理结束采购结果 Function
	 */
	public void handleEndResult(String result) {

		// Only the exact string "1" counts as success; "0" or "true" takes the failure branch.
		if (result.equals("1")) {
			activity.noOwnLayout.setVisibility(View.GONE);
			activity.endPurchaseText.setVisibility(View.GONE);
			activity.alreadyEndText.setVisibility(View.VISIBLE);
			Toast.makeText(activity, "结束采购成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "结束采购失败", Toast.LENGTH_SHORT).show();
			activity.noOwnLayout.setVisibility(View.GONE);
			activity.endPurchaseText.setVisibility(View.VISIBLE);
			activity.alreadyEndText.setVisibility(View.GONE);
		}
	}
}
