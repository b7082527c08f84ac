/*
 * Key listener for the login progress dialog: the first back press dismisses the dialog, and menu
 * presses are consumed.
 */
package com.tornerio.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginDialogKeyListener implements DialogInterface.OnKeyListener {
	final LoginNewActivity activity;
	
	LoginDialogKeyListener(LoginNewActivity lna) {
		this.activity = lna;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// Returning false lets the dialog's default back handling run as well.
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0) {
			// Returning true swallows the menu key so the dialog ignores it.
			return true;
		}
		return false;
	}
}
