/*
 * Checks the version reply during login. When the server's version number is higher than the
 * installed version code, it records the download URL and description in AppConfig and sets
 * isDownloading.
 */
package com.tornerio.ui;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.galvanix.ichat.util.AppTools;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback {
	final LoginHandler handler;

	VersionCheckCallback(LoginHandler lfsh) {
		this.handler = lfsh;
	}

	@Override
	public void onSuccess(Object result) {
		handleVersionResponse((String) result);
	}

	@Override
	public void onError() {
	}

	public void handleVersionResponse(String result) {
		// A null reply or "0" carries no update info.
		if (result != null && !result.trim().equals("0")) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// versionNum arrives as a string and is parsed to an int so it can be compared
				// with the local version code.
				int newVersion = Integer.parseInt(jsonObject.optString("versionNum"));
				int nowVersion = AppTools.getVersionCode(handler.activity);
				if (newVersion > nowVersion) {
					AppConfig.getInstance().isDownloading = true;
					// The trimmed URL gets a fromAppType=1 query appended.
					String downloadUrl = jsonObject.optString("downLoadUrl")
							.trim() + "?fromAppType=1";
					AppConfig.getInstance().downloadUrl = downloadUrl;
					AppConfig.getInstance().serverName = jsonObject.optString("descript");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
