/*
 * Sets both the top and bottom views of a DampView to maxHeight minus the offset in arg1. For
 * example, a maxHeight of 300 and arg1 of 50 give 250.
 */
package com.tornerio.view;

import android.os.Handler;
import android.os.Message;

class DampViewDualHandler extends Handler {

	final DampView dampView;

	DampViewDualHandler(DampView dampView) {
		this.dampView = dampView;
	}

	@Override
	public void handleMessage(Message message) {
		int offset = message.arg1;

		dampView.topView.getLayoutParams().height = (dampView.maxHeight
				- offset);
		dampView.bottomView.getLayoutParams().height = (dampView.maxHeight
				- offset);
		dampView.bottomView.requestLayout();
	}
}
