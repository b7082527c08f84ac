/*
 * Handles messages posted for the profile screen. Message 11001 closes the activity's picker
 * dialog if it is showing and shows a short connect-timeout toast; other codes are ignored.
 */
package com.tornerio.ui.titlebar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class ConnectTimeoutHandler extends Handler {

	final MyInfomationActivity activity;

	ConnectTimeoutHandler(MyInfomationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11001:
			// The null and isShowing checks let the timeout arrive safely when the dialog was
			// never created or is already closed.
			if (activity.pickerDialog != null && activity.pickerDialog.isShowing()) {
				activity.pickerDialog.dismiss();
			}
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
