/*
 * One-shot layout listener that records the top view's measured height as the DampView's maxHeight
 * and baseHeight. It also fixes that height into the view's layout params.
 */
package com.tornerio.view;

import android.view.ViewTreeObserver;

class DampViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DampView dampView;

	DampViewLayoutListener(DampView dampView) {
		this.dampView = dampView;
	}

	@Override
	public void onGlobalLayout() {
		DampView view = this.dampView;
		// The listener removes itself first, so later layout passes cannot re-read and overwrite
		// these heights.
		view.topView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		dampView.maxHeight = dampView.topView.getHeight();
		view.topView.getLayoutParams().height = dampView.maxHeight;
		dampView.baseHeight = dampView.maxHeight;
	}
}
