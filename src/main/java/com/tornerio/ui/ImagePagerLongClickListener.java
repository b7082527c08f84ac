/*
 * Long-click listener that reaches the activity through the adapter and shows its options dialog;
 * returning false leaves the event unconsumed.
 */
package com.tornerio.ui;

import android.view.View;

class ImagePagerLongClickListener implements View.OnLongClickListener {
	final ImagePagerAdapter adapter;
	
	ImagePagerLongClickListener(ImagePagerAdapter ipa) {
		this.adapter = ipa;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.optionsDialog.show();
		return false;
	}
}
