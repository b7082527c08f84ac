/*
 * Handles main-thread messages during login. Code 100 completes a successful login by saving the
 * user locally, broadcasting a refresh, marking the app as logged in and starting the friend list
 * and register-id updates. Code 101 requests the latest version info, and 512 continues the login
 * flow after the server hosts are fetched.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.DongTanDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.UserDBManager;

class LoginHandler extends Handler {
	final LoginNewActivity activity;

	LoginHandler(LoginNewActivity lna) {
		this.activity = lna;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// a different account logged in: drop the previous account's local data
			User friend = UserDBManager.getManager().getCurrentUser();
			// When the stored account differs from the number just entered, the two local tables
			// are emptied so the new account starts without the previous account's data.
			if (friend != null && friend.account != null &&  !friend.account.equals(activity.telephoneString)) {
				DongTanDBManager.getManager().deleteAll();
				GroupDBManager.getManager().deleteAll();
			}
			UserDBManager.getManager().insert(activity.user);
			activity.sendBroadcast(new Intent("again.refresh.send.doLogin"));// 发送广播
			MChatApplication.getInstance().isLogin = true;
			activity.loadFriendList();
			activity.updateRegisterId();
			break;
		case 101:// 获取版本
			// The version callback holds this handler so it can reach the activity.
			HttpExecutor.getInstance().requestString(ApiUrls.CHECK_VERSION_URL, new VersionCheckCallback(this));
			break;
		case 512:
			activity.loginSpertel();
			break;
		default:
			break;
		}
	}
}
