/*
 * Receives the purchase detail response as a PurchaseDetailBean, whose class is passed to the
 * superclass. On success it stores the first detail entry in the activity and binds it to the
 * screen. Failed requests and unsuccessful replies leave the screen unchanged.
 */
package com.tornerio.ui;

import com.tornerio.bean.PurchaseDetailBean;
import com.tornerio.utils.HttpCallback;

class PurchaseDetailCallback extends HttpCallback {

	@Override
	public void onError() {
	}

	@Override
	public void onSuccess(Object t) {
		PurchaseDetailBean bean = (PurchaseDetailBean) t;
		handleDetail(bean);

	}

	final PurchaseDetailsActivity activity;

	PurchaseDetailCallback(PurchaseDetailsActivity activity) {
	    super(PurchaseDetailBean.class);

		this.activity = activity;
	}

	/**
	 * 处理采购详情数据 Function
	 */
	public void handleDetail(PurchaseDetailBean bean) {
		if (bean != null && bean.isIsSuccess()) {
			activity.detail = bean.getTypes().getDetail().get(0);
			activity.bindData();
		}
	}
}
