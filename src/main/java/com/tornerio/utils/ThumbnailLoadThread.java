/*
 * Background thread that decodes one thumbnail and stores it in the BitmapCache under key. It then
 * posts a ThumbnailCallbackRunnable to the cache's handler so the callback runs on that handler's
 * thread. The decoded bitmap is kept in a field for that runnable to read.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailLoadThread extends Thread {
    final BitmapCache cache;
    final boolean useLocalFile;
    final String localPath;
    final String url;
    final String key;
    final ImageLoadCallback callback;
    final ImageView imageView;
    Bitmap bitmap;

    ThumbnailLoadThread(BitmapCache cache, boolean useLocalFile, String localPath, String url, String key, ImageLoadCallback callback, ImageView imageView) {
        this.cache = cache;
        this.useLocalFile = useLocalFile;
        this.localPath = localPath;
        this.url = url;
        this.key = key;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // The local file is tried first; if it yields null, the url is decoded through the
            // cache instead.
            if (useLocalFile) {
                bitmap = AppHelper.decodeFileSafely(localPath);
                if (bitmap == null) {
                    bitmap = cache.decodeSampled(url);
                }
            } else {
                bitmap = cache.decodeSampled(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
        }
        Logger.error(cache.className, "-------thumb------" + bitmap);
        // Also reached after an exception, in which case bitmap may still be null when it is
        // stored.
        cache.cacheBitmap(key, bitmap);
        if (callback != null) {
            cache.handler.post(new ThumbnailCallbackRunnable(this));
        }
    }
}
