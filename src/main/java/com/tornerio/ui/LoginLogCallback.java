/*
 * HTTP callback that only logs the response string; errors are ignored.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;

class LoginLogCallback extends HttpCallback {
	final LoginNewActivity activity;

	LoginLogCallback(LoginNewActivity lna) {
		this.activity = lna;
	}

	@Override
	public void onSuccess(Object result) {
		logResponse((String) result);
	}

	@Override
	public void onError() {
	}

	public void logResponse(String result) {
		Logger.info("msg", ">>>>>>>>>>00==" + result);
	}
}
