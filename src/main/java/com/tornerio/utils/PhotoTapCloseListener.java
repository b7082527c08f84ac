/*
 * Tap handler for a zoomable photo: any tap closes the activity held by the fragment.
 */
package com.tornerio.utils;

import android.view.View;

import com.example.ui.R;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapCloseListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapCloseListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.fragment.activity.finish();
        // The transition is set right after finish so the closing uses head_in and head_out.
        this.fragment.activity.overridePendingTransition(R.anim.head_in, R.anim.head_out);
    }
}
