/*
 * Brings up the soft keyboard for the dialog's text field when the area around it is tapped.
 */
package com.tornerio.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EditAreaClickListener implements View.OnClickListener {
	final PriceHintDialog supplyDialog;
	final EditText editText;

	EditAreaClickListener(PriceHintDialog supplyDialog, EditText editText) {
		this.supplyDialog = supplyDialog;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		// toggleSoftInput flips the keyboard's shown state, then showSoftInput asks for it on this
		// field.
		supplyDialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		supplyDialog.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

	}
}
