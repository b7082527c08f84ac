/*
 * Only afterTextChanged acts; the other two callbacks are empty. It writes straight to
 * RegisterActivity's usernameClearView field, so that view must be bound before the first text
 * change.
 */
package com.tornerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the username box while it holds text.
 */
class UsernameWatcher implements TextWatcher {

	final RegisterActivity activity;

	UsernameWatcher(RegisterActivity activity) {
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
		activity.usernameClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
