/*
 * Finishes the DevelopHistoryActivity it was built with whenever its view is clicked.
 */
package com.tornerio.ui;

import android.view.View;

 class BackClickListener implements View.OnClickListener {

	final DevelopHistoryActivity activity;

	BackClickListener(DevelopHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
