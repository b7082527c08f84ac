/*
 * Applies paged recharge record responses to the recharge detail screen. A null response or a null
 * list changes nothing. An empty first page hides the list and returns. A non-empty first page
 * replaces the records, while later pages are appended. Load-more is enabled only when the page
 * had items, and the pull-down is set up again. On error, a pageIndex above 1 is stepped back by
 * one so the same page is requested next time.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.response.RechargeResponse;
import com.tornerio.utils.HttpCallback;

import java.util.ArrayList;

class RechargeDetailCallback extends HttpCallback {

	final RechargeDetailActvity activity;

	RechargeDetailCallback(RechargeDetailActvity rechargeDetailActvity) {
	    super(RechargeResponse.class);

		activity = rechargeDetailActvity;
	}

	public void handleResponse(RechargeResponse response) {

		if (response != null && response.getRechargeList() != null) {
			activity.loadedList = (ArrayList) response.getRechargeList();

			if (activity.loadedList == null || activity.loadedList.size() <= 0) {
				if (activity.pageIndex == 1) {
					activity.pullDownView.setVisibility(View.GONE);
					return;
				}

			} else if (activity.pageIndex == 1) {
				if (activity.recordList != null) {
					activity.recordList.clear();
				}

			}
			activity.pullDownView.setVisibility(View.VISIBLE);
			activity.recordList.addAll(activity.loadedList);
			activity.adapter.notifyDataSetChanged();
			if (activity.loadedList == null || activity.loadedList.size() == 0) {
				activity.pullDownView.disableLoadMore();
			} else {
				activity.pullDownView.enableLoadMore();
			}
			// 下拉更新
			if (activity.adapter != null) {
				activity.setupPullDown();
			}
		}
	}

	@Override
	public void onSuccess(Object value) {

		handleResponse((RechargeResponse) value);
	}

	@Override
	public void onError() {

		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
		if (activity.adapter != null) {
			activity.setupPullDown();
		}
	}


}
