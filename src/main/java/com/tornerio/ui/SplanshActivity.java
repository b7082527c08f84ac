package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;

import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

/**
 * 启动页: the app's launcher, also opened by a push tapped while the app is in the background
 * (MyReceiver leaves what to open in its pending fields for MainActivity). It restores the user
 * saved in the local database, if any, and opens MainActivity, where a guest stays logged out
 * until a job asks for the login.
 */
public class SplanshActivity extends CommonBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splansh);
		MChatApplication.addActivity(this);

		// Loads the stored user into the session; a stored user marks the app as logged in, and
		// the key that the requests carry comes back with it.
		UserSession.getInstance();
		UserDetail detail = UserDetailDBManager.getManager().getCurrentUser();
		if (MChatApplication.getInstance().isLogin && detail != null) {
			MChatApplication.getInstance().UserKey = detail.UserKey;
		}

		startActivity(new Intent(this, MainActivity.class));
		MChatApplication.finishSplashActivity();
	}

	@Override
	protected void onDestroy() {
		MChatApplication.removeActivity(this);
		super.onDestroy();
	}
}
