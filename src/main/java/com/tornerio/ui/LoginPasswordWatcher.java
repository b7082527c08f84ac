/*
 * Text watcher that enables the login button only when both inputs have text, styling it with the
 * active or normal background.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class LoginPasswordWatcher implements TextWatcher {
	final LoginNewActivity activity;
	
	String lastUsername, lastPassword;
	final TextView button;

	LoginPasswordWatcher(LoginNewActivity lna, TextView btn) {
		this.activity = lna;
		this.button = btn;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Snapshots both fields before the edit; lastPassword comes from telePhone and
		// lastUsername from passwordTv.
		lastUsername = activity.passwordTv.getText().toString().trim(); // 获取以前的用户名
		lastPassword = activity.telePhone.getText().toString().trim(); // 获取以前的密码
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The new text s is paired with telePhone's text from before this edit, e.g. telePhone
		// "138" and new text "a" make the button clickable.
		if (StringUtils.isEmpty(lastPassword) || StringUtils.isEmpty(s)) {
			button.setClickable(false);
			button.setBackgroundResource(R.drawable.corners_normal);
		} else {
			button.setClickable(true);
			button.setBackgroundResource(R.drawable.corners_btn);
		}
	}
}
