/*
 * Removes the photo on the current page of PhotoActivity. On the last page it clears the shared
 * PhotoBitmapUtils lists for the active mode, deletes the directory through FileUtil and closes
 * the activity. Otherwise it queues the page's path in selectedPaths and drops the bitmap, path
 * and page view from the activity's own lists.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.utils.PhotoBitmapUtils;
import com.galvanix.ichat.util.FileUtil;

class DeletePhotoClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    DeletePhotoClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a single page left, removing it would leave an empty pager, so the whole selection
        // is reset and the screen closes instead.
        if (this.activity.pageViews.size() == 1) {
            if (this.activity.isTwoAdapter) {
                PhotoBitmapUtils.thumbBitmaps.clear();
                PhotoBitmapUtils.fileNames.clear();
                PhotoBitmapUtils.count = 0;
            } else {
                PhotoBitmapUtils.bitmaps.clear();
                PhotoBitmapUtils.filePaths.clear();
                PhotoBitmapUtils.index = 0;
            }
            FileUtil.deleteDir();
            this.activity.finish();
            return;
        }
        if (this.activity.isTwoAdapter) {
            // The path is read before the removals, because removing at currentIndex shifts the
            // next item into that slot.
            this.activity.selectedPaths.add(this.activity.previewPaths.get(this.activity.currentIndex));
            this.activity.previewBitmaps.remove(this.activity.currentIndex);
            this.activity.previewPaths.remove(this.activity.currentIndex);
            this.activity.previewIndex--;
        } else {
            this.activity.selectedPaths.add(this.activity.paths.get(this.activity.currentIndex));
            this.activity.bitmaps.remove(this.activity.currentIndex);
            this.activity.paths.remove(this.activity.currentIndex);
            this.activity.selectedIndex--;
        }
        // The adapter is handed the shortened page list; its getItemPosition returns
        // POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
        this.activity.viewPager.removeAllViews();
        this.activity.pageViews.remove(this.activity.currentIndex);
        this.activity.pagerAdapter.setPages(this.activity.pageViews);
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
