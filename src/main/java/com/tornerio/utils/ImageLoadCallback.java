/*
 * Callback that receives a loaded bitmap, its target view and any extra values.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
    void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... extras);
}
