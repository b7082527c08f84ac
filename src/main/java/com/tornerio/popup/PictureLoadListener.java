/*
 * Keeps the gallery adapter for picture loads but overrides none of SimpleImageLoadingListener's
 * callbacks, so every load event falls through to its empty defaults.
 */
package com.tornerio.popup;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load callbacks of a gallery picture. The loading dialog is closed when the cell is bound, so a
 * finished load has nothing left to do.
 */
class PictureLoadListener extends SimpleImageLoadingListener {
    final PictureAdapter adapter;

    PictureLoadListener(PictureAdapter adapter) {
        this.adapter = adapter;
    }
}
