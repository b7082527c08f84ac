/*
 * Click listener that closes the recharge screen by finishing RechargeActivity.
 */
package com.tornerio.ui;

import android.view.View;

class RechargeCloseClickListener implements View.OnClickListener {

	final RechargeActivity activity;

	RechargeCloseClickListener(RechargeActivity rechargeActivity) {

		activity = rechargeActivity;
	}

	@Override
	public void onClick(View view) {

		activity.finish();
	}
}
