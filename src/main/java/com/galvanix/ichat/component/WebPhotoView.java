/*
 * Loads a full-size picture into itself through the shared universal image loader and reports the
 * outcome to one callback. On success the callback gets the bitmap, on failure null, always paired
 * with the url that was asked for. A given placeholder stays on screen until the loader replaces
 * it.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The full-size picture of a chat image: shows a stand-in drawable until the picture at its
 * address has loaded.
 */
public class WebPhotoView extends ImageView {

	public interface ImageLoadedCallback {

		/** bitmap is null when the picture could not be loaded. */
		void imageLoaded(Bitmap bitmap, String url);
	}

	public WebPhotoView(Context context) {
		super(context);
	}

	public WebPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAliyunOss(final String url, Drawable placeholder, final ImageLoadedCallback callback) {
		if (placeholder != null) {
			setImageDrawable(placeholder);
		}
		ImageLoader.getInstance().displayImage(url, this, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The url passed in is reported rather than imageUri, so the callback can match
				// the answer to its own request.
				callback.imageLoaded(loadedImage, url);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// A cancelled load calls neither of these methods, so in that case the callback is
				// never told.
				callback.imageLoaded(null, url);
			}
		});
	}
}
