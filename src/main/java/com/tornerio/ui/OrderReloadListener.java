/*
 * Click listener that calls shareOrder(false, null, false) on its CompleteFragment when clicked.
 */
package com.tornerio.ui;

import android.view.View;

class OrderReloadListener implements View.OnClickListener {
	final CompleteFragment fragment;

	OrderReloadListener(CompleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.shareOrder(false, null, false);
	}
}
