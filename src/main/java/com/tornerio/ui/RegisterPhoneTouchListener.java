/*
 * When the username field is touched, its clear icon is shown only if the field already holds
 * text, and the password clear icon is always hidden. Returning false leaves the touch to the
 * field.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class RegisterPhoneTouchListener implements View.OnTouchListener {

	final RegisterActivity activity;

	RegisterPhoneTouchListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!StringUtils.isEmpty(activity.usernameEdit.getText().toString())) activity.usernameClearView.setVisibility(View.VISIBLE);
		activity.passwordClearView.setVisibility(View.GONE);
		return false;
	}

}
