/*
 * Closes the share friend-list screen when the bound view is clicked; no result is set here.
 */
package com.tornerio.ui;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {
	FinishClickListener4(MyFridendListOfShareActivity activity) {
		this.activity = activity;
	}

	final MyFridendListOfShareActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
