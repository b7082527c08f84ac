/*
 * Handles messages for the image grid: codes 1 and 10086 close the screen, and code 0 shows a
 * selection-limit toast unless the screen was opened from the isFromCaiGou path.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridHandler extends Handler {
	final ImageGridViewActivity activity;
	
	ImageGridHandler(ImageGridViewActivity igva) {
		this.activity = igva;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		case 10086:
			activity.finish();
			break;
		case 0:
			if (!activity.isFromCaiGou) {
				// The six-image text is shown in single-adapter mode unless the intent asked for
				// one photo; otherwise the one-image text is shown.
				if (!activity.isTwoAdapter && !(activity.getIntent().getIntExtra("isOnePhoto", 0) == 1)) {
					Toast.makeText(activity, "最多选择6张图片", Toast.LENGTH_SHORT).show();
				} else {
					if (!activity.isFromCaiGou) {
						Toast.makeText(activity, "最多选择1张图片", Toast.LENGTH_SHORT).show();
					}
				}
			}
		default:
			break;
		}
	}
}
