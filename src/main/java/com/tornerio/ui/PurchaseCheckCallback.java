/*
 * Handles the reply to the purchase match request. An empty result shows a failure toast and
 * closes PurchaseCheckActivity, while any other result resets progress to 0 and is logged. A
 * failed request changes nothing.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.util.StringUtils;

class PurchaseCheckCallback extends HttpCallback {
	@Override
	public void onError() {
	}

	@Override
	public void onSuccess(Object t) {
		String result = (String) t;
		handleMatchResult(result);
	}

	final PurchaseCheckActivity activity;

	PurchaseCheckCallback(PurchaseCheckActivity activity) {

		this.activity = activity;
	}

	/**
	 * 处理匹配结果 Function
	 */
	public void handleMatchResult(String result) {
		if (StringUtils.isEmpty(result)) {
			Toast.makeText(activity, "匹配失败", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			activity.progress = 0;
			Logger.info("yyc", "result==========" + result);
		}
	}
}
