/*
 * Hides all three industry panels and clears hasFooter, flagW and flagY, so the next click on
 * either toggle listener opens its panel.
 */
package com.tornerio.ui;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {
	final MyInfoMultiActivity activity;

	ResetFilterClickListener(MyInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.hasFooter = false;
		activity.flagW = false;
		activity.flagY = false;
		activity.bigIndustry.setVisibility(View.GONE);
		activity.midIndustry.setVisibility(View.GONE);
		activity.smallIndustry.setVisibility(View.GONE);
	}
}
