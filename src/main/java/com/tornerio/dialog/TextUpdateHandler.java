/*
 * Sets the dialog's title view to its hint on every message, whatever the message's what or obj.
 */
package com.tornerio.dialog;

import android.os.Handler;
import android.os.Message;

class TextUpdateHandler extends Handler{
	final DelMsgSelectDialog dialog;

	TextUpdateHandler(DelMsgSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		dialog.titleView.setText(dialog.hint);
	}
}
