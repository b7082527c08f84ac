/*
 * Handles the end of a network image load started by ImageDisplayUtils.displayCachedImage. If the
 * view's tag still equals the loaded URI and a bitmap arrived, the bitmap is shown; otherwise the
 * placeholder resource is set as the background. After that, the loader's disk-cache file for the
 * original url is copied to cacheFile. That copy is the file displayCachedImage looks for on later
 * calls.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.galvanix.ichat.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

final class CacheFileImageListener implements ImageLoadingListener {
    final ImageView imageView;
    final int placeholderResId;
    final String url;
    final File cacheFile;

    CacheFileImageListener(ImageView imageView, int placeholderResId, String url, File cacheFile) {
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
        this.url = url;
        this.cacheFile = cacheFile;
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
        // The tag check keeps a late result off a view that has since been bound to another URI;
        // such a view gets the placeholder instead.
        if (imageView != null && imageView.getTag() != null && imageView.getTag().equals(imageUri)) {
            if (bitmap != null) imageView.setImageBitmap(bitmap);
            else {
                imageView.setBackgroundResource(placeholderResId);
            }
        } else {
            imageView.setBackgroundResource(placeholderResId);
        }
        // The disk-cache entry is found by the stored url. The copy runs whether or not the view
        // was updated, so a later displayCachedImage call for this url can take the local-file
        // branch.
        File src = ImageLoader.getInstance().getDiskCache().get(url);
        FileUtil.fileChannelCopy(src, cacheFile);
    }
}
