/*
 * Tap handler for a zoomable photo that ends the fragment's activity on any tap.
 */
package com.tornerio.utils;

import android.view.View;

import com.example.ui.R;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapDismissListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.fragment.activity.finish();
        // Called right after finish so that the exit plays the head_in and head_out animations.
        this.fragment.activity.overridePendingTransition(R.anim.head_in, R.anim.head_out);
    }
}
