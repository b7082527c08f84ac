/*
 * When the password field is touched, its clear icon is shown only if the field already has text,
 * and the username clear icon is always hidden. Returning false lets the field still handle the
 * touch.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galvanix.ichat.util.StringUtils;

class RegisterPasswordTouchListener implements View.OnTouchListener {

	final RegisterActivity activity;

	RegisterPasswordTouchListener(RegisterActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!StringUtils.isEmpty(activity.passwordEdit.getText().toString())) activity.passwordClearView.setVisibility(View.VISIBLE);
		activity.usernameClearView.setVisibility(View.GONE);
		return false;
	}

}
