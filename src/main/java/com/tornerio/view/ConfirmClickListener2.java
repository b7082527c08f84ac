/*
 * On click, passes the dialog's current text and the PriceHintDialog's AlertDialog to
 * confirmListener; if no listener is set, nothing happens, and the dialog is not dismissed here.
 */
package com.tornerio.view;

import android.view.View;
import android.widget.EditText;

class ConfirmClickListener2 implements View.OnClickListener {
	final PriceHintDialog supplyDialog;
	final EditText editText;

	ConfirmClickListener2(PriceHintDialog priceHintDialog, EditText editText) {
		this.supplyDialog = priceHintDialog;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		if (supplyDialog.confirmListener != null) {
			supplyDialog.confirmListener.onConfirm(supplyDialog.dialog, editText.getText().toString());
		}
	}
}
