/*
 * Receives Universal Image Loader callbacks for images shown by a MyPagerAdapter. When a load
 * completes, it logs the loaded URL. The start callback does nothing, and a failure only branches
 * on its reason type, so the library's own handling decides what the view shows.
 */
package com.tornerio.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.tornerio.utils.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final MyPagerAdapter adapter;

    ImageLoadListener(MyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        Logger.error("cccccccccccc", "进入complete方法 imageUrl = "
                + imageUrl);

    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {

        switch (failReason.getType()) {
            case IO_ERROR:
                break;
            case DECODING_ERROR:
                break;
            case NETWORK_DENIED:
                break;
            case OUT_OF_MEMORY:
                break;
            case UNKNOWN:
                break;
        }

    }

}
