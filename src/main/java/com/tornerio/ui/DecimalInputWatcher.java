/*
 * Restricts the activity's priceEdit to a decimal amount as the user types. Three corrections are
 * applied in order to the same text, and each setText fires this watcher again on the corrected
 * value.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 
 * @ClassName: DecimalInputWatcher
 * @Description: 小数输入 监听
 * 
 */
class DecimalInputWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 删除“.”后面超过2位后的数据
		if (s.toString().contains(".")) {
			// Counts the digits after the point: "12.345" gives 6 - 1 - 2 = 3, so it is cut to
			// "12.34" and the cursor moves to the end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				activity.priceEdit.setText(s);
				activity.priceEdit.setSelection(activity.priceEdit.getText().length());
			}
		}
		// 如果"."在起始位置,则起始位置自动补0
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.priceEdit.setText(s);
			activity.priceEdit.setSelection(2);
		}

		// 如果起始位置为0,且第二位跟的不是".",则无法后续输入
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			// "05" becomes "0", while "0.5" is kept.
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.priceEdit.setText(s.subSequence(0, 1));
				activity.priceEdit.setSelection(1);
			}
		}
	}

	final Public_Activity activity;

	DecimalInputWatcher(Public_Activity activity) {
		this.activity = activity;
	}

}
