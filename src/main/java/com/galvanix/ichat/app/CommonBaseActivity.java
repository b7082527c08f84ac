/*
 * Provides helpers that every screen shares: a short toast, one reusable loading dialog per
 * screen, and the apiParams map. The dialog is made on its first show, its message and
 * cancelability are reset on every call, and onDestroy hides it so that it does not outlive the
 * screen.
 */
package com.galvanix.ichat.app;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tornerio.dialog.LoadingDialog;

import java.util.HashMap;

/**
 * Base of the app's screens: a short toast, the loading dialog, and the parameters that a screen
 * hands to HttpAPIRequester through getRequestParams.
 */
public class CommonBaseActivity extends AppCompatActivity {

	/** The request parameters that the screen fills in getRequestParams. */
	public HashMap<String, Object> apiParams = new HashMap<String, Object>();

	private LoadingDialog progressDialog;

	public void showToask(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog(String message) {
		showProgressDialog(message, false);
	}

	/**
	 * Shows the loading dialog with the message; only one shows at a time.
	 */
	public void showProgressDialog(String message, boolean canCancel) {
		// A screen that is finishing shows no dialog, since its window is going away.
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			// The dialog is made once and kept, so later calls only update it.
			progressDialog = new LoadingDialog(this);
		}
		progressDialog.setCancelable(canCancel);
		progressDialog.setMessage(message);
		// The dialog is shown only when it is hidden, so a second call during loading changes the
		// text without stacking dialogs.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		hideProgressDialog();
		super.onDestroy();
	}
}
