/*
 * Shrinks bitmaps with scale, which fits them into a width by height box and keeps their
 * proportions. save writes them as JPEG files at quality 80. The public methods combine the two
 * for sent photos, sized views and thumbnails. compressBitmap instead reduces an image file while
 * decoding it, using a power-of-two sample size.
 */
package com.galvanix.ichat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvanix.ichat.app.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales the photos that the app sends and keeps them as JPEG files.
 */
public class BitmapUtil {

	/** The longest side of a photo that is sent. */
	public static final int PHOTO_MAX_SIDE = 1280;

	/** The longest side of a thumbnail. */
	public static final int THUMBNAIL_MAX_SIDE = 200;

	/**
	 * JPEG quality on the 0 to 100 scale.
	 */
	private static final int QUALITY = 80;

	/**
	 * Scales the bitmap to at most PHOTO_MAX_SIDE and saves it in file; returns the saved bitmap.
	 */
	public static Bitmap compressionAndSavePhoto(Bitmap bitmap, File file) {
		return compressionAndSavePhoto(PHOTO_MAX_SIDE, bitmap, file);
	}

	/**
	 * Scales the bitmap to at most maxSide and saves it in file; returns the saved bitmap.
	 */
	public static Bitmap compressionAndSavePhoto(int maxSide, Bitmap bitmap, File file) {
		// The same bound is used for both sides, so the longest side ends at most maxSide:
		// 2560x1440 with 1280 becomes 1280x720.
		Bitmap scaled = scale(bitmap, maxSide, maxSide);
		save(scaled, file);
		return scaled;
	}

	/**
	 * Scales the bitmap to fit width by height and saves it in file; returns the saved bitmap.
	 */
	public static Bitmap compressionAndSavePhoto_view(Bitmap bitmap, File file, int width, int height) {
		Bitmap scaled = scale(bitmap, width, height);
		save(scaled, file);
		return scaled;
	}

	/** The bitmap scaled to at most PHOTO_MAX_SIDE, not saved. */
	public static Bitmap compressionAndSavePhoto_view(Bitmap bitmap) {
		return scale(bitmap, PHOTO_MAX_SIDE, PHOTO_MAX_SIDE);
	}

	/**
	 * A thumbnail of at most THUMBNAIL_MAX_SIDE, saved as CACHE_DIR/name. A bitmap small enough
	 * already is returned as it is, and no file is written.
	 */
	public static Bitmap getThumbnail(Bitmap bitmap, String name) {
		Bitmap thumbnail = scale(bitmap, THUMBNAIL_MAX_SIDE, THUMBNAIL_MAX_SIDE);
		// scale returns the input object when nothing needed shrinking, so the identity check
		// tells whether a new bitmap was made.
		if (thumbnail != bitmap) {
			save(thumbnail, new File(Constant.CACHE_DIR, name));
		}
		return thumbnail;
	}

	/**
	 * Reads the image file at a reduced size, so that its longest side is near PHOTO_MAX_SIDE.
	 */
	public static Bitmap compressBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the image's dimensions; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// 5000x3000: 5000/2 = 2500 ≥ 1280 gives sample 2, then 5000/4 = 1250 < 1280 stops it. The
		// decode is about 2500x1500, so its longest side stays below 2560.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= PHOTO_MAX_SIDE) {
			sample *= 2;
		}
		// Fresh options turn bounds-only decoding off for the real decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The bitmap itself when it fits, else a copy scaled to fit, keeping its proportions. */
	private static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w <= maxWidth && h <= maxHeight) {
			return bitmap;
		}
		// The smaller ratio makes both sides fit: 1000x4000 in a 1280 box gives min(1.28, 0.32) =
		// 0.32, so 320x1280.
		float ratio = Math.min((float) maxWidth / w, (float) maxHeight / h);
		// The floor of 1 keeps a very thin image from getting a zero side, which
		// createScaledBitmap rejects. true asks for filtered scaling.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * ratio)),
				Math.max(1, Math.round(h * ratio)), true);
	}

	private static void save(Bitmap bitmap, File file) {
		File dir = file.getParentFile();
		// A file given without a parent folder skips folder creation.
		if (dir != null) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
