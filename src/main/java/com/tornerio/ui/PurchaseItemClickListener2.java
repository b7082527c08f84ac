/*
 * Opens PurchaseDetailsActivity for one purchase row. The adapter and that row's item are captured
 * when the row is bound. On click, the customer, purchase and quote ids are put into the intent,
 * which is started from the hall activity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.PublishCaiGouBean;

class PurchaseItemClickListener2 implements View.OnClickListener {

	final PurchaseHallAdapter adapter;

	final PublishCaiGouBean.TypesBean.DataListBean dataItem;

	PurchaseItemClickListener2(PurchaseHallAdapter listAdapter, PublishCaiGouBean.TypesBean.DataListBean item) {

		adapter = listAdapter;
		dataItem = item;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(adapter.hall.context, PurchaseDetailsActivity.class);
		// Appending "" turns each id into a String, so the details screen must read these extras
		// as strings.
		intent.putExtra(PurchaseDetailsActivity.EXTRA_USER_CUSTOMER_ID, dataItem.getUserCustomerId() + "");
		intent.putExtra(PurchaseDetailsActivity.EXTRA_PURCHASE_ID, dataItem.getWoYaoCaiGouID() + "");
		intent.putExtra(PurchaseDetailsActivity.EXTRA_QUOTE_ID, dataItem.getWoYaoBaoJiaID() + "");
		adapter.hall.startActivity(intent);

	}
}
