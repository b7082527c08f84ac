/*
 * Copies the "num" string extra of each received broadcast into the upload dialog's message text.
 */
package com.tornerio.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollegeUploadReceiver extends BroadcastReceiver {
	final CollegeUploadDialog dialog;

	CollegeUploadReceiver(CollegeUploadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		dialog.messageText.setText(intent.getStringExtra("num"));
	}
}
