/*
 * Handler created on, and bound to, the creating thread's looper. Only message code 11001 has an
 * effect: it closes the loading dialog if showing and toasts a connection timeout, and other codes
 * are ignored.
 */
package com.tornerio.ui.titlebar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ui.R;

class FillingAccountHandler extends Handler {

	final FillingAccountSetupActivity activity;

	FillingAccountHandler(FillingAccountSetupActivity context) {
		this.activity = context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11001:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
