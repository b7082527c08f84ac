/*
 * Bottom-aligned message dialog that closes itself. showForDuration schedules a DismissTask on a
 * single-thread scheduler and then shows the dialog. onStop shuts the scheduler down, so the next
 * call creates a new one.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 没有标题，默认自动消失的自定义对话框
 * 
 */
public class ToastDialog extends Dialog {

	private ScheduledExecutorService scheduler;

	public ToastDialog(Context context) {
		super(context, R.style.custom_dialog);
		View contextView = LayoutInflater.from(context).inflate(R.layout.custom_toast_dialog, null);
		// The dialog is not cancelable, so Back does not close it; only the timer or an explicit
		// dismiss does.
		setCancelable(false);
		setContentView(contextView);
		getWindow().setGravity(Gravity.BOTTOM);
		scheduler = Executors.newSingleThreadScheduledExecutor();
	}

	public void showForDuration(long duration) {
		if (scheduler.isShutdown()) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}
		DismissTask task = new DismissTask(this);
		// duration is in milliseconds: 2000 keeps the dialog up for about two seconds.
		scheduler.schedule(task, duration, TimeUnit.MILLISECONDS);
		this.show();
	}

	public void setMessage(CharSequence message) {
		((TextView) findViewById(R.id.progress_dialog_msg)).setText(message);
	}

	@Override
	protected void onStop() {
		super.onStop();
		scheduler.shutdown();
	}
}
