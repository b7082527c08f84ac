/*
 * Toggles a CollapsibleTextViewPurchase between three content lines and unlimited lines, using
 * collapsedLines as its state. A value of 2 means collapse next and 1 means expand next, and each
 * run swaps the toggle label to match.
 */
package com.tornerio.view;

import android.view.View;

class CollapsibleTextViewPurchaseToggle implements Runnable {

	final CollapsibleTextViewPurchase purchaseView;

	CollapsibleTextViewPurchaseToggle(CollapsibleTextViewPurchase purchaseView) {
		this.purchaseView = purchaseView;
	}

	@Override
	public void run() {
		// Any other value of collapsedLines leaves the view untouched.
		if (purchaseView.collapsedLines == 2) {
			purchaseView.contentTv.setMaxLines(3);
			purchaseView.toggleTv.setVisibility(View.VISIBLE);
			purchaseView.toggleTv.setText(purchaseView.spreadText);
			purchaseView.collapsedLines = 1;
		} else if (purchaseView.collapsedLines == 1) {
			purchaseView.contentTv.setMaxLines(Integer.MAX_VALUE);
			purchaseView.toggleTv.setVisibility(View.VISIBLE);
			purchaseView.toggleTv.setText(purchaseView.shrinkText);
			purchaseView.collapsedLines = 2;
		}
	}
}
