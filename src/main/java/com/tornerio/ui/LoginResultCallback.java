/*
 * Passes the login response to the activity, which parses it into a result type and then acts on
 * it; errors are ignored.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class LoginResultCallback extends HttpCallback {
	final LoginNewActivity activity;

	LoginResultCallback(LoginNewActivity lna) {
		this.activity = lna;;
	}

	@Override
	public void onSuccess(Object result) {
		handleLoginResult((String) result);
	}

	@Override
	public void onError() {
	}

	public void handleLoginResult(String result) {
		// The finishing check keeps a late response from acting on a closing screen.
		if (activity.isFinishing()) {
			return;
		}
		String type = activity.handleLoginResult(result);
		activity.onLoginResult(type);
	}
}
