/*
 * Text watcher that enables the login button only when this field's new text and passwordTv's text
 * from before the edit are both non-empty.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class LoginUsernameWatcher implements TextWatcher {
	final LoginNewActivity activity;
	String lastUsername, lastPassword;
	final TextView button;

	LoginUsernameWatcher(LoginNewActivity lna, TextView btn) {
		this.activity = lna;
		this.button = btn;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Both fields are read before each change; only lastUsername, taken from passwordTv, is
		// used below.
		lastUsername = activity.passwordTv.getText().toString().trim(); // 获取以前的用户名
		lastPassword = activity.telePhone.getText().toString().trim(); // 获取以前的密码
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: typing into an empty field while passwordTv holds text makes s non-empty and
		// enables the button; deleting the last character leaves s empty and disables it.
		if (StringUtils.isEmpty(s) || StringUtils.isEmpty(lastUsername)) {
			button.setClickable(false);
			button.setBackgroundResource(R.drawable.corners_normal);
		} else {
			button.setClickable(true);
			button.setBackgroundResource(R.drawable.corners_btn);
		}
	}
}
