/*
 * Opens the image grid for a tapped album bucket, passing the bucket's image list and the album
 * screen's option flags, then finishes the album screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.ImageBucket;

import java.io.Serializable;

class AlbumItemClickListener implements
        AdapterView.OnItemClickListener {
    final AlbumsSelectHomeActivity activity;

    AlbumItemClickListener(AlbumsSelectHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        ImageBucket item = (ImageBucket) parent.getAdapter().getItem(position);
        Intent it = new Intent(activity,
                ImageGridViewActivity.class);
        // The cast lets the list travel as an intent extra; the bucket's concrete list type must
        // be serializable or the cast throws.
        it.putExtra("imagelist", (Serializable) item.imageList);
        it.putExtra("isTwoAdapter", activity.isTwoAdapter);
        it.putExtra("isCompressionAndSavePhoto", activity.isCompressionAndSavePhoto);
        // These two values are copied from the intent that opened this screen, defaulting to 0 and
        // false when absent.
        it.putExtra("isOnePhoto", activity.getIntent().getIntExtra("isOnePhoto", 0));
        it.putExtra("isFromCaiGou", activity.getIntent().getBooleanExtra("isFromCaiGou", false));
        activity.startActivity(it);
        activity.finish();
    }
}
