/*
 * Image-loading listener that acts only when a load completes. Start, failure and cancel are
 * ignored, so on failure the view keeps whatever it already showed. ImageDisplayUtils uses it for
 * images read from the local cache file.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class TagCheckedFallbackListener implements ImageLoadingListener {
    final ImageView imageView;
    final int placeholderResId;

    TagCheckedFallbackListener(ImageView imageView, int placeholderResId) {
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A bitmap is shown only if the view is still tagged with this URI. A null bitmap, or a
        // tag that is missing or changed, sets the placeholder as background instead.
        if (imageView != null && imageView.getTag() != null && imageView.getTag().equals(imageUri)) {
            if (bitmap != null) imageView.setImageBitmap(bitmap);
            else {
                imageView.setBackgroundResource(placeholderResId);
            }
        } else {
            imageView.setBackgroundResource(placeholderResId);
        }
    }
}
