package com.tornerio.ui;

import android.content.DialogInterface;

/**
 * Applies the payment type chosen in a list dialog to ReleaseXunJiaActivity. The selected index is
 * mapped through the items array that backs the dialog. It updates the visible label and the
 * PaymentType request parameter, then closes the dialog.
 */
class ReleaseXunJiaPaymentListener implements DialogInterface.OnClickListener {

	final ReleaseXunJiaActivity activity;
	final String[] items;

	ReleaseXunJiaPaymentListener(ReleaseXunJiaActivity releaseXunJiaActivity, String[] items) {
		this.activity = releaseXunJiaActivity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		// which indexes items, so this array must match the entries shown in the dialog.
		activity.currencyWayText.setText(items[which]);
		activity.params.put("PaymentType", items[which]);
		dialog.dismiss();
	}

}
