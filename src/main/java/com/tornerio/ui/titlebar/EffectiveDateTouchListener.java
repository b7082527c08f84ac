/*
 * Opens a date-only picker dialog when the effective-date field is touched. On release it inflates
 * the shared date/time layout, hides the time picker and both caption texts, and starts the date
 * picker at today. It then attaches an EffectiveDateConfirmListener, which reads this listener's
 * activity, to the confirm button.
 */
package com.tornerio.ui.titlebar;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.example.ui.R;

import java.util.Calendar;

class EffectiveDateTouchListener implements View.OnTouchListener {

	final Company_Zizhi_Public_Activity activity;

	EffectiveDateTouchListener(Company_Zizhi_Public_Activity context) {
		this.activity = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP builds the dialog, so a single tap opens one dialog rather than one each
		// for the down and up events.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			View view = inflater.inflate(R.layout.data_time_layout, null);
			final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
			view.findViewById(R.id.select_time_text).setVisibility(View.GONE);
			view.findViewById(R.id.select_date_text).setVisibility(View.GONE);
			timePicker.setVisibility(View.GONE);
			builder.setView(view);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// Calendar.MONTH is zero-based like DatePicker's month, so it passes through
			// unchanged. The null listener means the date is only read when confirmed.
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);

			builder.setTitle("选取生效日期");
			builder.setPositiveButton("确  定",new EffectiveDateConfirmListener(this,datePicker));
			builder.create().show();
			break;
		}
		// Returning true for every action, including ACTION_DOWN, consumes the gesture, so the
		// view's own touch handling does not run.
		return true;
	}
}
