/*
 * Layout listener that, after each global layout, judges from the input area's height whether the
 * soft keyboard is up. If so, it scrolls the comment list to the end and focuses the input field.
 */
package com.tornerio.ui;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CommentListLoader holder;

	KeyboardLayoutListener(CommentListLoader mu) {
		this.holder = mu;
	}

	@Override
	public void onGlobalLayout() {
		if (holder.adapter != null) {
			// Root view height minus input layout height, e.g. 1920 - 1000 = 920, is above 100 and
			// counts as the keyboard being shown.
			int heightDiff = holder.inputLayout.getRootView().getHeight() - holder.inputLayout.getHeight();
			if (heightDiff > 100) { // more than 100 pixels: the soft keyboard is probably showing
				holder.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
				holder.listView.setSelection(holder.listView.getBottom());
				if (holder.inputEdit != null) {
					holder.inputEdit.requestFocus();
				}
			}
		}
	}
}
