/*
 * Handles a typed OcrTextResponse for CropImgActivity and closes the loading dialog. It sends the
 * first recognized word as keywords to a search screen picked by the activity's searchKey, then
 * finishes the crop screen. Request failure shows a toast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.bean.response.OcrTextResponse;
import com.tornerio.utils.HttpCallback;

class CropOcrResponseCallback extends HttpCallback {
	final CropImgActivity activity;

	CropOcrResponseCallback(CropImgActivity cropimgactivity) {
		super(OcrTextResponse.class);
		activity = cropimgactivity;
	}

	public void handleOcrResponse(OcrTextResponse result) {
		if (activity.isFinishing() == false) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
		}

		// Each level is checked in order, so a missing content, missing retData, empty list or
		// null first entry all lead to the failure toast.
		if (result == null || result.getContent() == null
				|| result.getContent().getRetData() == null
				|| result.getContent().getRetData().size() <= 0
				|| result.getContent().getRetData().get(0) == null) {
			Toast.makeText(activity.getApplicationContext(), "图片识别失败",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		// searchKey 1 opens the company search and 3 opens the contacts search.
		if (activity.searchKey == 1) {
			intent.setClass(activity, SearchAllTypeCompanyActivity.class);
		} else if (activity.searchKey == 3) {
			intent.setClass(activity, SearchAllTypeContantsActivity.class);
		}
		intent.putExtra("keywords", result.getContent().getRetData().get(0)
				.getWord());
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onError() {
		Toast.makeText(activity.getApplicationContext(), "识别失败",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object obj) {
		handleOcrResponse((OcrTextResponse) obj);
	}
}
