/*
 * Handles main-thread messages for the phone-binding screen, keyed by msg.what codes. Every listed
 * case first resets the verify button, and the verification outcomes also dismiss the progress
 * dialog if it is showing. Success (2000) stores the bound phone on the current user record,
 * clears the session, writes the user back, opens MainActivity and closes both the login screen
 * and this activity. Failures show a localized message, and avatar upload results are only logged.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

class BindPhoneHandler extends Handler {
	final LoginBindPhoneActivity activity;

	BindPhoneHandler(LoginBindPhoneActivity lbpa) {
		this.activity = lbpa;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2000:
			activity.resetVerifyButton();
			Logger.info("nora", "===jieshou=验证=2000");
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// The current user is used without a null check, so success needs a stored user to
			// exist.
			UserDetail user = UserDetailDBManager.getManager().getCurrentUser();
			user.MobilePhone = activity.mobilePhone;
			// The session is cleared, then the user is written back with the new phone number.
			UserSession.clearSession();
			UserDetailDBManager.getManager().insert(user);
			Intent intent = new Intent(activity.context, MainActivity.class);
			activity.startActivity(intent);
			MChatApplication.finishLoginActivity();
			activity.finish();
			break;
		case 2001:
			activity.resetVerifyButton();
			Logger.info("nora", "验证失败");
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.showMessage(activity.context.getResources().getString(R.string.validation_failed));
			break;
		case 2002:
			activity.resetVerifyButton();
			Logger.info("nora", "手机验证码错误");
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.showMessage(activity.context.getResources().getString(R.string.verlidation_wrong));
			break;
		case 6800:// 头像上传成功
			activity.resetVerifyButton();
			Logger.info("nora", "头像上传成功");
			break;
		case 6801:// 头像上传失败
			activity.resetVerifyButton();
			Logger.info("nora", "头像上传失败");
			break;
		// 11001 is treated as a network timeout: only a message is shown and the progress dialog
		// is left as it is.
		case 11001:
			activity.resetVerifyButton();
			activity.showMessage(activity.context.getResources().getString(R.string.connect_timeout_text));
			break;
		}
	}
}
