/*
 * Set on the image loader; whether loading completes or fails, it sets callback.dialog.loadingBar
 * to GONE, so the bar goes away either way. A cancelled load falls to the empty handler of
 * SimpleImageLoadingListener.
 */
package com.tornerio.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the profile dialog's loading bar once its background image has loaded or failed.
 */
class BackgroundImageListener extends SimpleImageLoadingListener {
	final UserInfoCallback2 callback;

	BackgroundImageListener(UserInfoCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.dialog.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.dialog.loadingBar.setVisibility(View.GONE);
	}
}
