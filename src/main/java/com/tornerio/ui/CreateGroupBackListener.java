/*
 * Click listener that closes its CreateGroupActivity by calling finish when the back view is
 * clicked.
 */
package com.tornerio.ui;

import android.view.View;

class CreateGroupBackListener implements View.OnClickListener {
	final CreateGroupActivity activity;

	CreateGroupBackListener(CreateGroupActivity creategroupactivity) {
		activity = creategroupactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
