/*
 * Overrides none of SimpleImageLoadingListener's callbacks, so every loading event falls to the
 * library's empty defaults. The class only holds the activity it was made for.
 */
package com.tornerio.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load callbacks of the shared item's picture; the image loader itself shows the picture, so a
 * finished load has nothing left to do.
 */
class ShareImageLoadListener extends SimpleImageLoadingListener {
    final Share_To_Event_Activity activity;

    ShareImageLoadListener(Share_To_Event_Activity activity) {
        this.activity = activity;
    }
}
