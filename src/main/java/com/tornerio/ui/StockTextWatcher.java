/*
 * Only afterTextChanged acts. Each pass cuts one leading 0 from Public_Activity's stockEdit, so
 * "007" becomes "07" and then "7".
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 库存输入 监听: the stock is a whole number, so a leading 0 before other digits is dropped
 * ("05" becomes "5"); a lone "0" stays for the publish check to refuse.
 */
class StockTextWatcher implements TextWatcher {
	final Public_Activity activity;

	StockTextWatcher(Public_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// setText re-enters this watcher with the shorter text, which no longer starts with 0.
		if (s.length() > 1 && s.charAt(0) == '0') {
			activity.stockEdit.setText(s.subSequence(1, s.length()));
			// setText puts the cursor at the start, so it is moved back to the end and typing can
			// go on.
			activity.stockEdit.setSelection(activity.stockEdit.length());
		}
	}
}
