/*
 * Connects the end-purchase confirmation dialog to the details screen. The left button only closes
 * the dialog, and the right button closes it and then sends the end-purchase request.
 */
package com.tornerio.ui;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;

class PurchaseEndDialogListener implements ButtonClickListener {
	@Override
	public void onLeftClick() {
		dialog.dismiss();
	}

	@Override
	public void onRightClick() {
		dialog.dismiss();
		activity.requestEndPurchase();
	}

	final PurchaseDetailsActivity activity;
	final EditDialog dialog;

	PurchaseEndDialogListener(PurchaseDetailsActivity activity, EditDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

}
