/*
 * Keeps decoded bitmaps in soft references keyed by photo URL and fills image views from them,
 * starting a ThumbnailLoadThread on a miss. decodeSampled opens the file twice: the first pass
 * reads only the dimensions, and the second decodes the image scaled down by a power of two.
 * cacheBitmap stores a loaded result under its key.
 */
package com.tornerio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

    public Handler handler = new Handler();
    public final String className = getClass().getSimpleName();

    /**
     * Soft references let the collector free bitmaps under memory pressure, so an entry can remain
     * after its bitmap is gone.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapMap = new HashMap<String, SoftReference<Bitmap>>();

    public BitmapCache() {
        super();
    }

    public Bitmap decodeSampled(String p) throws IOException {
        Bitmap bitmap = null;
        BufferedInputStream bi = new BufferedInputStream(new FileInputStream(
                new File(p)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels, which is why the
        // stream is opened a second time.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bi, null, opts);
        bi.close();

        int SMimageLength = 256;
        int sampled = 0;
        // Halves until both sides fit in 256 pixels. For 1000x600, sampled=1 gives 500x300, which
        // is still too large, and sampled=2 gives 250x150, so the loop ends at 2 and inSampleSize
        // is 4.
        while (opts.outWidth >> sampled > SMimageLength
                || opts.outHeight >> sampled > SMimageLength) {
            sampled++;
        }
        BufferedInputStream bi2 = new BufferedInputStream(
                new FileInputStream(new File(p)));
        opts.inSampleSize = (int) Math.pow(2, sampled);
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeStream(bi2, null, opts);
        bi2.close();
        return bitmap;
    }

    public void displayImage(ImageView imageView, String localPath,
            String photoUrl, ImageLoadCallback callback) {
        if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(photoUrl)) {
            Logger.error(className, "no paths pass in");
            return;
        }

        // A local path alone shows nothing, because the URL is the cache key.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }

        if (bitmapMap.containsKey(photoUrl)) {

            SoftReference<Bitmap> reference = bitmapMap.get(photoUrl);
            Bitmap bitmap = reference.get();
            // A cleared reference falls through to a fresh load, as if the URL had never been
            // cached.
            if (bitmap != null) {
                if (callback != null) {
                    callback.onImageLoaded(imageView, bitmap, photoUrl);
                }
                imageView.setImageBitmap(bitmap);
                Logger.debug(className, "hit cache");
                return;
            }
        }

        // Blanks the view so it does not keep its previous picture while the load runs.
        imageView.setImageBitmap(null);
        // A new thread starts on every miss, even when one for the same URL is already running.
        new ThumbnailLoadThread(this, false, localPath, photoUrl, photoUrl,
                callback, imageView).start();
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are ignored; a repeated key replaces the older reference.
        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        bitmapMap.put(key, new SoftReference<Bitmap>(bitmap));
    }
}
