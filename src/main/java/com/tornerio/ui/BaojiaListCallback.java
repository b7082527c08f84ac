/*
 * Receives one page of quotes for the purchase details screen and merges it into the activity's
 * quoteList. It then refreshes the list and turns load-more on only when the page came back full
 * at 10 items.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.MyPurchaseBaojiaUtil;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

import java.util.List;

class BaojiaListCallback extends HttpCallback {

	@Override
	public void onError() {
		// 关闭加载动画
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object t) {
		handleBaojiaList((List<MyPurchaseBaojiaUtil>) t);

	}

	final PurchaseDetailsActivity activity;

	BaojiaListCallback(PurchaseDetailsActivity activity) {
		// The anonymous TypeReference captures the generic List<MyPurchaseBaojiaUtil> type for the
		// superclass; onSuccess casts its argument to that type.
		super(new TypeReference<List<MyPurchaseBaojiaUtil>>() {}.getType());
		this.activity = activity;
	}

	/**
	 * 处理报价列表 function
	 */
	@SuppressWarnings("unchecked")
	public void handleBaojiaList(List<MyPurchaseBaojiaUtil> list) {
		activity.loadingDialog.dismiss();
		if (list != null && list.size() > 0) {
			// Empties the previous page's list object before pageItems is pointed at the new page.
			activity.pageItems.clear();
			activity.pageItems = list;
			// 下拉刷新重置时 更换数据
			if (activity.pageIndex == 1 && activity.quoteList.size() > 0) {
				// Only page 1 discards the accumulated quotes; later pages append to them.
				activity.quoteList.clear();
			}

			activity.quoteList.addAll(list);

			// 白板文字提示 有报价显示，无报价隐藏
			if (activity.quoteList.size() > 0) {
				activity.boomText.setVisibility(View.VISIBLE);
			} else {
				activity.boomText.setVisibility(View.GONE);
			}
			activity.showQuoteList();
			// A full page of 10 means more may follow, while 7 items disables loading more. A null
			// or empty response also disables it and leaves quoteList as it was.
			if (activity.pageItems.size() == 10) {
				activity.pullDownView.enableLoadMore();
			} else {
				activity.pullDownView.disableLoadMore();
			}
		} else {
			activity.pullDownView.disableLoadMore();
		}
	}
}
