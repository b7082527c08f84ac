/*
 * Collects the grid's selected images when the done button is clicked, hands their paths to the
 * shared static lists in PhotoBitmapUtils, then closes the activity. isTwoAdapter picks which list
 * receives them, fileNames or filePaths. isCompressAndSave picks whether each image is decoded,
 * rotated upright by its EXIF angle and saved as a new cache file, or whether its original path is
 * stored as is.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tornerio.bean.ImageItem;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.PhotoBitmapUtils;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

class ImageGridDoneClickListener implements View.OnClickListener {
	final ImageGridViewActivity activity;
	
	ImageGridDoneClickListener(ImageGridViewActivity igva) {
		this.activity = igva;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> list = new ArrayList<String>();
		// The shared enabled flag is turned off on every done click.
		if (PhotoBitmapUtils.enabled) {
			PhotoBitmapUtils.enabled = false;
		}
		// Selections are sorted first, so paths are added in the order ImageItem's comparison
		// defines rather than in click order.
		Collections.sort(activity.adapter.selectedItems);
		for(Iterator<ImageItem> it = activity.adapter.selectedItems.iterator(); it.hasNext();) {
			ImageItem item = it.next();
			list.add(item.imagePath);
		}
		Logger.debug("mrt", "-----list size =" + list.size());
		Logger.debug("mrt", "-----Bimp.drrTemp =" + PhotoBitmapUtils.urls.size());
		for (int i = 0; i < list.size(); i++) {
				if (activity.isTwoAdapter) {
					// Each list is capped at six entries: once one holds six, remaining selections
					// are skipped. E.g. four already stored and three selected adds only the first
					// two.
					if (PhotoBitmapUtils.fileNames.size() < 6) {
						if (activity.isCompressAndSave) {
							// Decoding reads the full-size image into memory before it is rotated
							// and saved.
							Bitmap temBitmap = BitmapFactory.decodeFile(list.get(i), null);
							int degree = AppHelper.getExifRotation(list.get(i));
							if (degree > 0) {
								temBitmap = ImageGridViewActivity.rotateBitmap(degree, temBitmap);
							}
							// Each saved copy gets a unique random file name in the cache
							// directory; the path stored is whatever saveBitmap returns.
							String filename = Constant.CACHE_DIR + "/" + StringUtils.getUUID();
							PhotoBitmapUtils.fileNames.add(activity.saveBitmap(temBitmap, new File(filename)));
						} else {
							PhotoBitmapUtils.fileNames.add(list.get(i));
						}
					}
				} else {
					if (PhotoBitmapUtils.filePaths.size() < 6) {
						if (activity.isCompressAndSave) {
							Bitmap temBitmap = BitmapFactory.decodeFile(list.get(i), null);
							int degree = AppHelper.getExifRotation(list.get(i));
							if (degree > 0) {
								temBitmap = ImageGridViewActivity.rotateBitmap(degree, temBitmap);
							}
							String filename = Constant.CACHE_DIR + "/" + StringUtils.getUUID();
							PhotoBitmapUtils.filePaths.add(activity.saveBitmap(temBitmap, new File(filename)));
						} else {
							PhotoBitmapUtils.filePaths.add(list.get(i));
						}
					}
				}
		}
		activity.finish();
	}
}
