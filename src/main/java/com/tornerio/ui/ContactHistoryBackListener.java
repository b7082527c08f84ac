/*
 * Click listener that closes its ContactHistoryActivity by calling finish when the view is
 * clicked.
 */
package com.tornerio.ui;

import android.view.View;

class ContactHistoryBackListener implements View.OnClickListener {
	final ContactHistoryActivity activity;

	ContactHistoryBackListener(ContactHistoryActivity contacthistoryactivity) {
		activity = contacthistoryactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
