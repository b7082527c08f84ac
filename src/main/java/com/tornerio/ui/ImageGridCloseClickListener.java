/*
 * Click listener that closes the image grid screen by finishing its activity.
 */
package com.tornerio.ui;

import android.view.View;

class ImageGridCloseClickListener implements View.OnClickListener {
	final ImageGridViewActivity activity;
	
	ImageGridCloseClickListener(ImageGridViewActivity igva) {
		this.activity = igva;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
