/*
 * Click listener that closes its CreateGroupActivity by calling finish when the cancel view is
 * clicked.
 */
package com.tornerio.ui;

import android.view.View;

class CreateGroupCancelListener implements View.OnClickListener {
	final CreateGroupActivity activity;

	CreateGroupCancelListener(CreateGroupActivity creategroupactivity) {
		activity = creategroupactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
