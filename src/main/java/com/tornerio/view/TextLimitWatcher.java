/*
 * Caps the dialog's text field at 250 characters and, after each edit, shows the count in the
 * counter view as "n/250".
 */
package com.tornerio.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class TextLimitWatcher implements TextWatcher {
	final PriceHintDialog supplyDialog;
	final EditText editText;
	final TextView countView;

	TextLimitWatcher(PriceHintDialog supplyDialog, EditText editText, TextView textView) {
		this.supplyDialog = supplyDialog;
		this.editText = editText;
		this.countView = textView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int contentLen = s.length();
		if (contentLen > 250) {
			// Setting the text re-enters afterTextChanged with 250 characters, which then only
			// updates the counter. Because setText resets the cursor, the selection is moved to
			// the end.
			editText.setText(s.subSequence(0, 250));
			Editable editable = editText.getText();
			Selection.setSelection(editable, editable.length());
		}
		// The count ignores leading and trailing spaces, so "  ab " shows 2/250.
		countView.setText(editText.getText().toString().trim().length() + "/250");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
