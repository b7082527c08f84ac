/*
 * Only afterTextChanged acts; the other two callbacks are empty. It writes straight to
 * RegisterActivity's passwordClearView field, so that view must be bound before the first text
 * change.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the password box while it holds text.
 */
class PasswordWatcher implements TextWatcher {

	final RegisterActivity activity;

	PasswordWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE also frees the space the icon took.
		activity.passwordClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
