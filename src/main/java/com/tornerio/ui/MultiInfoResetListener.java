/*
 * Closes the footer panel of MyInfoMultiActivity. It clears hasFooter and both selection flags and
 * hides all three industry lists, the same state MultiInfoToggleListener sets when it closes the
 * panel.
 */
package com.tornerio.ui;

import android.view.View;

class MultiInfoResetListener implements View.OnClickListener {

	MultiInfoResetListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	final MyInfoMultiActivity activity;

	@Override
	public void onClick(View v) {
		activity.hasFooter = false;
		activity.flagW = false;
		activity.flagY = false;
		activity.bigIndustry.setVisibility(View.GONE);
		activity.midIndustry.setVisibility(View.GONE);
		activity.smallIndustry.setVisibility(View.GONE);
	}
}
