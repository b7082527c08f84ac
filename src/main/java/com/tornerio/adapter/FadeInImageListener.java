/*
 * Fades in a loaded image only the first time its URL completes, tracked in a static synchronized
 * list shared by every instance. Later loads of the same URL appear without animation, and the
 * list only grows.
 */
package com.tornerio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	// 已淡入显示过的图片地址
	static final List<String>	displayedUrls	= Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean isNew = !displayedUrls.contains(imageUrl);
			if (isNew) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 200);
				displayedUrls.add(imageUrl);
			}
		}
	}
}
