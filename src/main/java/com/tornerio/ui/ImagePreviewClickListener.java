/*
 * Opens ImagePagerActivity on the activity's image paths at position 0. Before that it seeds the
 * app's shared imageCache with the drawable now shown in aboutmeImage.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.SoftReference;

 class ImagePreviewClickListener implements View.OnClickListener {

	final AboutmeItemShowActivity activity;

	ImagePreviewClickListener(AboutmeItemShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clearing first drops entries from earlier previews, so key "0" refers only to this
		// image.
		activity.chatApp.imageCache.clear();
		Intent intent = new Intent(activity.context, ImagePagerActivity.class);
		intent.putExtra("imageList", activity.imagePaths);
		intent.putExtra("imagePosition", 0);
		Drawable drawable = activity.aboutmeImage.getDrawable();
		// cache the shown image so the pager can display it right away
		SoftReference refVal = new SoftReference(drawable);
		activity.chatApp.imageCache.put("0", refVal);
		activity.context.startActivity(intent);
	}
}
