/*
 * Confirms the photo preview. It publishes the activity's current bitmaps, paths and counter into
 * the static PhotoBitmapUtils fields for the mode isTwoAdapter selects, deletes the files queued
 * in selectedPaths, and then closes the activity.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.PhotoBitmapUtils;
import com.galvanix.ichat.util.FileUtil;

class ConfirmPhotoClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    ConfirmPhotoClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isTwoAdapter) {
            PhotoBitmapUtils.thumbBitmaps = this.activity.previewBitmaps;
            PhotoBitmapUtils.fileNames = this.activity.previewPaths;
            PhotoBitmapUtils.count = this.activity.previewIndex;
        } else {
            PhotoBitmapUtils.bitmaps = this.activity.bitmaps;
            PhotoBitmapUtils.filePaths = this.activity.paths;
            PhotoBitmapUtils.index = this.activity.selectedIndex;
        }
        // Paths queued by DeletePhotoClickListener are removed from disk here, after the shortened
        // lists have been published.
        for (int i = 0; i < this.activity.selectedPaths.size(); i++) {
            FileUtil.delFile(this.activity.selectedPaths.get(i));
        }
        this.activity.finish();
    }
}
