/*
 * Parses a raw JSON string returned by image recognition and closes the loading dialog. It then
 * opens SoleProductListActivity with the first recognized keyword, with mID 0 and flag 2, and
 * finishes the crop screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.tornerio.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CropOcrCallback extends HttpCallback {
	final CropImgActivity activity;

	CropOcrCallback(CropImgActivity cropimgactivity) {
		activity = cropimgactivity;
	}

	public void handleOcrResult(String result) {
		try {
			if (activity.isFinishing() == false) {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
			}
			JSONObject jsonObject = new JSONObject(result);
			String searchResult = jsonObject.optString("Message");

			// An empty Message, or one containing the server-error text, counts as a failed
			// recognition, and the crop screen stays open.
			if (TextUtils.isEmpty(searchResult)
					|| searchResult.contains("服务器")) {
				Toast.makeText(activity.getApplicationContext(), "图片识别失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the first semicolon-separated piece is searched; for example, "A;B;C" yields
			// "A".
			String[] resultStr = searchResult.split(";");

			Intent intent = new Intent();
			intent.setClass(activity, SoleProductListActivity.class);
			intent.putExtra("keywords", resultStr[0]);
			intent.putExtra("mID", 0);
			intent.putExtra("flag", 2);
			activity.startActivity(intent);
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError() {
	}

	@Override
	public void onSuccess(Object obj) {
		handleOcrResult((String) obj);
	}
}
