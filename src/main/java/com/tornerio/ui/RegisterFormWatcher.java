/*
 * Enables the register submit button only while the field being edited, the password field and the
 * code field are all non-empty. The password and code texts are read in beforeTextChanged, so
 * onTextChanged checks them as they stood just before this edit. The button gets corners_btn when
 * enabled and corners_normal when disabled.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class RegisterFormWatcher implements TextWatcher {

	final RegisterActivity activity;

	String accountText, passwordText,   codeText;

	RegisterFormWatcher(RegisterActivity activity) {
		this.activity = activity;
	}


	@Override
	public void afterTextChanged(Editable editable) {

	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		accountText = activity.usernameEdit.getText().toString().trim();
		passwordText = activity.passwordEdit.getText().toString().trim();
		codeText = activity.verifyCodeEdit.getText().toString().trim();
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!StringUtils.isEmpty(s) && !StringUtils.isEmpty(passwordText) && !StringUtils.isEmpty(codeText)) {
			activity.submitView.setBackgroundResource(R.drawable.corners_btn);
			activity.submitView.setClickable(true);
		} else {
			activity.submitView.setBackgroundResource(R.drawable.corners_normal);
			activity.submitView.setClickable(false);
		}
	}

}
