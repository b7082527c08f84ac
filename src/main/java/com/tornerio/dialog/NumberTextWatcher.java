/*
 * Only afterTextChanged acts: it trims and parses the text, so " 12 " sets dialog.number to 12.
 * The other two callbacks stay empty.
 */
package com.tornerio.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's number in step with the typed text; text that is no whole number leaves the
 * number as it was.
 */
class NumberTextWatcher implements TextWatcher {

	final ModifyNumberDialog dialog;

	NumberTextWatcher(ModifyNumberDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Text beyond int range, such as "3000000000", also throws and is ignored.
			dialog.number = Integer.parseInt(s.toString().trim());
		} catch (NumberFormatException e) {
			// Empty or partial input: the buttons keep stepping from the last number.
		}
	}
}
