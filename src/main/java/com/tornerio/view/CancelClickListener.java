/*
 * Negative-button handler for the date chooser dialog; onClick does nothing, so the target view's
 * text is left unchanged.
 */
package com.tornerio.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final DateTimeChooser chooser;

	CancelClickListener(DateTimeChooser dateTimeChooser) {
		this.chooser = dateTimeChooser;
	}

	
	public void onClick(DialogInterface dialog, int which) {

	}

}
