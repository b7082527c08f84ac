/*
 * Finishes the CurrentLocationActivity passed in whenever its view is clicked.
 */
package com.tornerio.ui;

import android.view.View;

 class CloseClickListener2 implements View.OnClickListener {

	final CurrentLocationActivity activity;

	CloseClickListener2(CurrentLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
