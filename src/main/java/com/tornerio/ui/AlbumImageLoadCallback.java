/*
 * Puts a finished bitmap into its ImageView only when the first extra parameter equals the view's
 * current tag, so a view already retagged for another image keeps its picture. A null view, a null
 * bitmap or a mismatched path is only logged.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornerio.utils.ImageLoadCallback;
import com.tornerio.utils.Logger;

class AlbumImageLoadCallback implements
        ImageLoadCallback {
    final AlbumsSelectHomeActivity activity;

    AlbumImageLoadCallback(AlbumsSelectHomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imgView,
                              Bitmap bmp, Object... params) {
        if (imgView != null && bmp != null) {
            // Loads must pass the image path as the first extra parameter; with no parameters this
            // index throws.
            String uri = (String) params[0];
            if (uri != null && uri.equals(imgView.getTag())) {
                imgView.setImageBitmap(bmp);
            } else {
                Logger.error(getClass()
                                .getSimpleName(),
                        "callback, bmp not match");
            }
        } else {
            Logger.error(getClass().getSimpleName(),
                    "callback, bmp null");
        }

    }
}
