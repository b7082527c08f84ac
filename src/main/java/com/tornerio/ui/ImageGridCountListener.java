/*
 * Keeps the grid's action button label in step with the selection, showing the done label with the
 * count in parentheses, e.g. a count of 3 gives "(3)".
 */
package com.tornerio.ui;

import com.tornerio.adapter.SelectionListener;

class ImageGridCountListener implements SelectionListener {
	final ImageGridViewActivity activity;
	
	ImageGridCountListener(ImageGridViewActivity igva) {
		this.activity = igva;
	}

	@Override
	public void onSelectionCountChanged(int count) {
		activity.actionButton.setText("\u5b8c\u6210(" + count + ")");//完成()
	}
}
