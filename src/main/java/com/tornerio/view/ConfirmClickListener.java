/*
 * Positive-button handler for the date chooser dialog; onClick copies the chooser's most recent
 * formatted selection into the chooser's target text view.
 */
package com.tornerio.view;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final DateTimeChooser chooser;

	ConfirmClickListener(DateTimeChooser dateTimeChooser) {
		this.chooser = dateTimeChooser;
	}

	
	public void onClick(DialogInterface dialog, int which) {
		chooser.targetView.setText(chooser.selectedText);
	}

}
