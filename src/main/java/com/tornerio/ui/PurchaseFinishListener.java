/*
 * On confirming the match result dialog, sets the static NewPurchaseTimelyActivity.needReset flag
 * and closes the check activity held by the handler.
 */
package com.tornerio.ui;

import com.tornerio.view.OnConfirmListener;

class PurchaseFinishListener implements OnConfirmListener {
	@Override
	public void onConfirm() {
		NewPurchaseTimelyActivity.needReset = true;
		handler.activity.finish();
	}

	final PurchaseCheckHandler handler;

	PurchaseFinishListener(PurchaseCheckHandler handler) {

		this.handler = handler;
	}
}
