/*
 * Downloads each image URL in imgs on its own thread. For each URL it appends the bitmap and file
 * path to the static PhotoBitmapUtils lists and keeps index equal to the path count. Once all are
 * done it sends what=200 to the activity's handler.
 */
package com.tornerio.ui;

import com.tornerio.utils.PhotoBitmapUtils;

import java.util.ArrayList;

/**
 * Image Loader Thread
 * 
 */
class ItemLoaderThread extends Thread {
	final ArrayList imgs;

	@Override
	public void run() {
		super.run();
		try {
			for (int i = 0; i < imgs.size(); i++) {
				PhotoBitmapUtils.bitmaps.add(activity.downloadBitmap((String) imgs.get(i)));
				PhotoBitmapUtils.filePaths.add(activity.downloadFile((String) imgs.get(i)));
				PhotoBitmapUtils.index = PhotoBitmapUtils.filePaths.size();
			}

			activity.handler.sendEmptyMessage(200);
		} catch (Exception e) {
			// Any failure stops the loop: entries already added stay in the shared lists and
			// message 200 is not sent.
			e.printStackTrace();
		}

	}

	final Public_Activity activity;

	ItemLoaderThread(Public_Activity activity, ArrayList imgs) {
		super();
		this.activity = activity;
		this.imgs = imgs;
	}

}
