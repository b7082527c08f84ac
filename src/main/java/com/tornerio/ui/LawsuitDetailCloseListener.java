/*
 * Click listener that closes the lawsuit detail screen by finishing its activity.
 */
package com.tornerio.ui;

import android.view.View;

class LawsuitDetailCloseListener implements View.OnClickListener {
	final LawsuitDetailActivity activity;
	
	LawsuitDetailCloseListener(LawsuitDetailActivity lda) {
		this.activity = lda;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
