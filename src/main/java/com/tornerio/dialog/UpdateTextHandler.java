/*
 * Copies DelMsgSelectDialog2's content into its title; built without a Looper, it runs on the
 * creating thread's loop.
 */
package com.tornerio.dialog;

import android.os.Handler;
import android.os.Message;

class UpdateTextHandler extends Handler {

	final DelMsgSelectDialog2 dialog;

	UpdateTextHandler(DelMsgSelectDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		dialog.titleView.setText(dialog.content);
	}

}
