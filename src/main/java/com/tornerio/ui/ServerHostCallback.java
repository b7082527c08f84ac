/*
 * Parses the server-host list returned during login. It stores host, port and a derived URL both
 * in the shared AppConfig and on the activity's entity, then posts message 512 so the login
 * handler continues.
 */
package com.tornerio.ui;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerHostCallback extends HttpCallback {
	final LoginNewActivity activity;
	
	ServerHostCallback(LoginNewActivity lna) {
		this.activity = lna;;
	}

	@Override
	public void onSuccess(Object result) {
		parseServerHosts((String) result);
	}

	@Override
	public void onError() {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	public void parseServerHosts(String result) {
		try {
			Logger.error("dvl", "CIM==return===str===" + result);
			JSONArray jsonArray = new JSONArray(result);
			int size = jsonArray.length();
			// Each element overwrites the same fields, so only the last entry in the array takes
			// effect.
			for (int i = 0; i < size; i++) {
				JSONObject imj = (JSONObject) jsonArray.get(i);
				AppConfig.getInstance().serverHost = imj.optString("Host");
				activity.entity.ServerHost = AppConfig.getInstance().serverHost;
				AppConfig.getInstance().serverPort = imj.optString("Port");
				activity.entity.ServerPort = AppConfig.getInstance().serverPort;
				// The URL is built from the host with a fixed :80 port and /ichat path, not from
				// the parsed port.
				AppConfig.getInstance().serverUrl = "http://" + AppConfig.getInstance().serverHost + ":80/ichat";
				activity.entity.ServerUrl = AppConfig.getInstance().serverUrl;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 512 is sent even when parsing fails, so login still proceeds; on a network error nothing
		// is sent and only the dialog is dismissed.
		activity.handler.sendEmptyMessage(512);
	}
}
