/*
 * Key listener that consumes only the first back-key event (repeat count 0) by returning true, so
 * that press is not handled further; every other key returns false.
 */
package com.tornerio.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
	final UserInfoDialog dialog;

	BackKeyListener2(UserInfoDialog userInfoDialog) {
		this.dialog = userInfoDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return true;
		}
		return false;
	}
}
