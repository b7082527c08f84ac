/*
 * Interprets the server's reply to a request for an SMS verification code. The reply is a plain
 * string: a six-character value is taken as the code itself, while 1, 0, -1 and -2 map to status
 * messages. On error and on 0, -1 or -2 the verify button is reset so the user can ask again.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class BindPhoneSmsCallback extends HttpCallback {
	final LoginBindPhoneActivity activity;

	BindPhoneSmsCallback(LoginBindPhoneActivity lbpa) {
		this.activity = lbpa;
	}

	@Override
	public void onSuccess(Object result) {
		handleCode((String) result);
	}

	@Override
	public void onError() {
		activity.resetVerifyButton();
		activity.showMessage(activity.context.getResources().getString(R.string.connect_timeout_text));
	}

	public void handleCode(String result) {
		// A six-character reply is kept in shared preferences as LastCode together with the
		// trimmed username, which is also copied into the in-memory settings map.
		if (result.length() == 6) {
			Toast.makeText(activity.context, R.string.text12, Toast.LENGTH_SHORT).show();
			activity.editor.putString("LastCode", result);
			activity.editor.putString("UserCustomerName", activity.usernameEdit.getText().toString().trim());
			activity.editor.commit();
			AppConfig.getInstance().settings.put("UserCustomerName", activity.usernameEdit.getText().toString().trim());
			if ("release".equals("debug")) {
				activity.verifyCodeEdit.setText(result);
			}
		} else if ("1".equals(result)) {
			activity.showMessage(activity.context.getResources().getString(R.string.text12));
		} else if ("0".equals(result)) {
			activity.resetVerifyButton();
			activity.showMessage(activity.context.getResources().getString(R.string.text36));
		} else if ("-1".equals(result)) {
			activity.resetVerifyButton();
			activity.showMessage(activity.context.getResources().getString(R.string.text14));
		} else if ("-2".equals(result)) {
			activity.resetVerifyButton();
			activity.showMessage(activity.context.getResources().getString(R.string.send_sms_messaging_service_failure));
		}
	}
}
