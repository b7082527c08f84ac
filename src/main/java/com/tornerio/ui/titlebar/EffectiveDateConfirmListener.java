/*
 * Confirm-button handler for the effective-date picker. It formats the picked date as yyyy-MM-dd
 * and writes it to startTimeView only if the end field is empty or isEndAfterStart accepts the
 * pair; otherwise it only shows a toast and leaves the field unchanged.
 */
package com.tornerio.ui.titlebar;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Toast;

class EffectiveDateConfirmListener implements DialogInterface.OnClickListener {

	final EffectiveDateTouchListener listener;
	final DatePicker picker;

	EffectiveDateConfirmListener(EffectiveDateTouchListener listener, DatePicker datePicker) {
		this.listener = listener;
		this.picker = datePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		picker.clearFocus();
		StringBuffer sb = new StringBuffer();
		// getMonth is zero-based, hence the +1; year Y, month index 2 and day 5 give "Y-03-05".
		sb.append(String.format("%d-%02d-%02d", picker.getYear(),picker.getMonth() + 1, picker.getDayOfMonth()));
		// The new start date is checked against the end field's trimmed text only when that field
		// is non-empty.
		if(listener.activity.endTimeView.getText().toString().trim().length() > 0)  {
			if(listener.activity.isEndAfterStart(sb.toString(), listener.activity.endTimeView.getText().toString().trim())) {
				listener.activity.startTimeView.setText(sb);
				dialog.cancel();
			} else {
				Toast.makeText(listener.activity.context, "生效日期不能大于截止日期", Toast.LENGTH_SHORT).show();
			}
		} else {
			listener.activity.startTimeView.setText(sb);
			dialog.cancel();
		}
	}
}
