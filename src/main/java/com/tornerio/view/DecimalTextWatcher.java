/*
 * Keeps a decimal edit field to at most two fractional digits and at or below the view's maxValue.
 * When the text breaks a rule, the watcher shows a toast, trims the text back and moves the caret
 * to the end.
 */
package com.tornerio.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class DecimalTextWatcher implements TextWatcher {
	final DecimalEditView editView;

	DecimalTextWatcher(DecimalEditView decimalEditView) {
		this.editView = decimalEditView;
	}

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			String sr = s.toString();
			String strs[] = sr.split("\\.");
			// Text with more than two decimals is truncated after two: "12.345" keeps 2+2+1=5
			// characters, giving "12.34".
			if (strs.length > 1 && strs[1].length() > 2) {
				ToastUtil.showToast(editView.context, "只能输入到小数点后两位", 2000);
				editView.setText(sr
						.substring(0, 2 + strs[0].length() + 1));
			} else if (!".".equals(sr) && Double.parseDouble(sr) > Double
					.parseDouble(editView.maxValue)) {
				ToastUtil.showToast(editView.context, "不能超过" + editView.maxValue, 2000);
				editView.setText(sr.substring(0, sr.length() - 1));
			}
			// setText resets the cursor, so the caret is moved back to the end of the text.
			editView.setSelection(editView.getText().toString()
					.length());
		}
	}
}
