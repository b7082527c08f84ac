/*
 * Handler that calls submitImageInfo on the activity for any message, whatever its what code.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class ImagePagerHandler extends Handler {
	final ImagePagerActivity activity;

	ImagePagerHandler(ImagePagerActivity ipa) {
		this.activity = ipa;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.submitImageInfo();
	}
}
