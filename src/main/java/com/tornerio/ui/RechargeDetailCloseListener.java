/*
 * Click listener that closes the recharge detail screen by finishing its RechargeDetailActvity.
 */
package com.tornerio.ui;

import android.view.View;

class RechargeDetailCloseListener implements View.OnClickListener {

	final RechargeDetailActvity activity;

	RechargeDetailCloseListener(RechargeDetailActvity rechargeDetailActvity) {

		activity = rechargeDetailActvity;
	}

	@Override
	public void onClick(View view) {

		activity.finish();
	}
}
