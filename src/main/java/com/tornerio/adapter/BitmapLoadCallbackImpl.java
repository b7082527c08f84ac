/*
 * Applies bitmaps from the image loader to grid cells. The first extra argument, cast to String,
 * must equal the ImageView's tag, which getView sets to the item's image path, so a recycled cell
 * that has since been rebound to another item does not get a stale bitmap. Null views or bitmaps
 * and mismatches are only logged under the adapter's tag.
 */
package com.tornerio.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornerio.utils.ImageLoadCallback;
import com.tornerio.utils.Logger;

 class BitmapLoadCallbackImpl implements ImageLoadCallback {

	 final ImageGridAdapter2 adapter;

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... objs) {
		if (imageView != null && bitmap != null) {
			String path = (String) objs[0];
			if (null != path && path.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Logger.error(adapter.logTag, "callback, bmp not match");
			}
		} else {
			Logger.error(adapter.logTag, "callback, bmp null");
		}
	}
	
	BitmapLoadCallbackImpl(ImageGridAdapter2 adapter ) {
		this.adapter = adapter;
	}
}
