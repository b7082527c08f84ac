/*
 * Routes messages for the purchase details screen: what=10111 reloads the quote list through the
 * activity, and every other code is ignored.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 采购详情 handler
 * 
 * 
 */
class PurchaseDetailsHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10111:
			activity.loadQuotes();
			break;
		default:
			break;
		}
	};

	final PurchaseDetailsActivity activity;

	PurchaseDetailsHandler(PurchaseDetailsActivity activity) {

		this.activity = activity;
	}
}
