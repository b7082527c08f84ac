/*
 * An ImageView that can be filled two ways. load hands a URL to the shared universal image loader,
 * with the given default shown while loading, for an empty URI and on failure. loadLocale decodes
 * a file itself at a reduced size. For an empty URL, load cancels any pending task for this view,
 * so an earlier request cannot overwrite the default.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvanix.ichat.app.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * An image view that shows a picture from an address or from a local file.
 */
public class WebImageView extends ImageView {

	/** The longest side of a local picture as it is decoded for showing. */
	private static final int LOCAL_MAX_SIDE = 400;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the picture at url, and defaultRes while it loads, when it fails or when url is
	 * empty.
	 */
	public void load(String url, int defaultRes) {
		setImageResource(defaultRes);
		if (url == null || url.length() == 0) {
			// Without the cancel, an earlier request still running for this view could later
			// replace the default just set.
			ImageLoader.getInstance().cancelDisplayTask(this);
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		ImageLoader.getInstance().displayImage(url, this, options);
	}

	/**
	 * Shows a local picture: a path, or a name in the cache folder. A file that can't be read
	 * leaves the view as it is.
	 */
	public void loadLocale(String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		// A relative path, or an absolute one that does not exist, is looked up under the same
		// string in the cache folder.
		if (!file.isAbsolute() || !file.exists()) {
			file = new File(Constant.CACHE_DIR, path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, so no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		// Doubles the sample while halving once more still leaves a side of at least 400. Example:
		// 3000 wide goes 1, 2, 4 and stops because 3000/8 = 375, so it decodes at 750. An
		// unreadable file leaves sizes at or below zero, so the sample stays 1.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= LOCAL_MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap != null) {
			setImageBitmap(bitmap);
		}
	}
}
