/*
 * Sets a DampView's bottom view height to maxHeight minus the offset in arg1, then asks it to lay
 * out again.
 */
package com.tornerio.view;

import android.os.Handler;
import android.os.Message;

class DampViewHandler extends Handler {

	final DampView dampView;

	DampViewHandler(DampView dampView) {
		this.dampView = dampView;
	}

	@Override
	public void handleMessage(Message message) {
		int offset = message.arg1;

		dampView.bottomView.getLayoutParams().height = (dampView.maxHeight
				- offset);
		dampView.bottomView.requestLayout();
	}
}
