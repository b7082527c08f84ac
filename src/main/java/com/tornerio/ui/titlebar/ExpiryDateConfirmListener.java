/*
 * Confirm-button handler for the expiry-date picker. The picked date, formatted as yyyy-MM-dd,
 * goes into endTimeView when the start field is empty or isEndAfterStart(start, picked) holds, and
 * the dialog is cancelled only then.
 */
package com.tornerio.ui.titlebar;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Toast;

class ExpiryDateConfirmListener implements DialogInterface.OnClickListener {

	final ExpiryDateTouchListener listener;
	final DatePicker picker;

	ExpiryDateConfirmListener(ExpiryDateTouchListener listener, DatePicker datePicker) {
		this.listener = listener;
		this.picker = datePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		picker.clearFocus();
		StringBuffer sb = new StringBuffer();
		// Month index 11 and day 3 become "-12-03", because getMonth is zero-based and %02d pads
		// to two digits.
		sb.append(String.format("%d-%02d-%02d", picker.getYear(),picker.getMonth() + 1, picker.getDayOfMonth()));
		if(listener.activity.startTimeView.getText().toString().trim().length() > 0)  {
			// The existing start text goes first and the picked date second, the reverse of the
			// roles in the effective-date check.
			if(listener.activity.isEndAfterStart(listener.activity.startTimeView.getText().toString().trim(), sb.toString())) {
				listener.activity.endTimeView.setText(sb);
				dialog.cancel();
			} else {
				Toast.makeText(listener.activity.context, "截止日期不能小于生效日期", Toast.LENGTH_SHORT).show();
			}
		} else {
			listener.activity.endTimeView.setText(sb);
			dialog.cancel();
		}
	}
}
