/*
 * Finishes the owning MyInfoMultiActivity on click, leaving without saving any industry choice.
 */
package com.tornerio.ui;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
	final MyInfoMultiActivity activity;

	CloseClickListener3(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
