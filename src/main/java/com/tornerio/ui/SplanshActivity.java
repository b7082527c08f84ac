/*
 * On each start it registers itself with the application and sets up the user session. When the
 * app counts as logged in, it also copies the stored user's key into the application. A boolean in
 * the settings preferences picks the route: when set, execute runs at once; when unset, the guide
 * fragment is added over the content view. execute writes that flag before opening MainActivity,
 * so the guide appears only once, and then closes the splash.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornerio.ui.fragment.GuideFragment;
import com.tornerio.ui.fragment.SimpleCallback;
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
 * until a job asks for the login. On the first start it shows the welcome pages (GuideFragment)
 * first, whose start button on the last page calls execute().
 */
public class SplanshActivity extends CommonBaseActivity implements SimpleCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splansh);
		MChatApplication.addActivity(this);

		// Loads the stored user into the session; a stored user marks the app as logged in, and
		// the key that the requests carry comes back with it.
		UserSession.getInstance();
		UserDetail detail = UserDetailDBManager.getManager().getCurrentUser();
		// Both checks are needed because isLogin can be true while the database holds no current
		// user. In that case UserKey keeps its earlier value.
		if (MChatApplication.getInstance().isLogin && detail != null) {
			MChatApplication.getInstance().UserKey = detail.UserKey;
		}

		if (getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("guideShown", false)) {
			execute();
		} else {
			// Added to android.R.id.content, so it sits over the splash layout instead of
			// replacing it.
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, GuideFragment.newInstance("", "")).commit();
		}
	}

	/** Opens the main screen: at once, or when the welcome pages end. */
	@Override
	public void execute() {
		// apply() updates the in-memory value at once and writes it to disk in the background.
		getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("guideShown", true).apply();
		startActivity(new Intent(this, MainActivity.class));
		// The splash is closed through the application's helper rather than finish() here.
		MChatApplication.finishSplashActivity();
	}

	@Override
	protected void onDestroy() {
		// Pairs with addActivity in onCreate.
		MChatApplication.removeActivity(this);
		super.onDestroy();
	}
}
