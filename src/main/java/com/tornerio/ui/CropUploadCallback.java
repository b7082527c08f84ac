/*
 * Handles the reply to an image upload from CropImgActivity. The returned URL is routed to text
 * recognition or image search depending on searchKey. Errors are handled the same way as an empty
 * reply.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

class CropUploadCallback extends HttpCallback {
	final CropImgActivity activity;

	CropUploadCallback(CropImgActivity cropimgactivity) {
		activity = cropimgactivity;
	}

	public void handleUploadResult(String result) {
		// A null or empty reply, including every onError call, closes the dialog and shows an
		// upload-failure toast.
		if (TextUtils.isEmpty(result)) {
			if (activity.isFinishing() == false) {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
			}
			Toast.makeText(activity.getApplicationContext(), "图片上传失败",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Newlines are removed and the ends trimmed, so "url\n" becomes "url"; the loading dialog
		// stays open on this path.
		String imageUrl = result.replaceAll("\\n", "").trim();
		if (activity.searchKey == 1 || activity.searchKey == 3) {
			activity.recognizeText(imageUrl);
		} else if (activity.searchKey == 2) {
			activity.searchImageByUrl(imageUrl);
		}
	}

	@Override
	public void onError() {
		handleUploadResult(null);
	}

	@Override
	public void onSuccess(Object obj) {
		handleUploadResult((String) obj);
	}
}
