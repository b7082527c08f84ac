/*
 * Image-loading listener used by ImageDisplayUtils.displayImage for direct URL loads. Only
 * completion is handled; the start, failure and cancel callbacks leave the view untouched.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class TagCheckedImageListener implements ImageLoadingListener {
    final ImageView imageView;
    final int placeholderResId;

    TagCheckedImageListener(ImageView imageView, int placeholderResId) {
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
        // The bitmap goes on the view only while the view's tag matches the completed URI. Every
        // other case, including a null bitmap, sets the placeholder background.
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
