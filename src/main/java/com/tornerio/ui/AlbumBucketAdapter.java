/*
 * Binds each ImageBucket to a list row: the count and name text, a hidden selection mark and a
 * cover image. The cover is the bucket's first image, loaded through the owning activity's
 * bitmapCache with its imageLoadListener, and the view is tagged with that image's path.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ImageBucket;
import com.example.ui.R;

import java.util.List;

class AlbumBucketAdapter extends
        SimpleListAdapter<ImageBucket> {
    final AlbumsSelectHomeActivity activity;

    AlbumBucketAdapter(
            AlbumsSelectHomeActivity activity, Context context, int layoutId,
            List<ImageBucket> dataList) {
        super(context, layoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder,
                           int position, ImageBucket bucket) {

        holder.setText(R.id.count, "" + bucket.count);
        holder.setText(R.id.name, bucket.bucketName);
        // The selection indicator is always hidden in this bucket list, whatever the bucket.
        holder.setVisibility(R.id.isselected, View.GONE);
        // A bucket with a null or empty image list has no cover to show, so its image is set to
        // null.
        if (bucket.imageList != null
                && bucket.imageList.size() > 0) {

            String thumb = bucket.imageList.get(0).thumbnailPath;
            String uri = bucket.imageList.get(0).imagePath;


            ImageView imgView = holder
                    .getImageView(R.id.image);
            // The tag records which image this view now expects; AlbumImageLoadCallback only sets
            // a bitmap whose first extra parameter equals this tag.
            imgView.setTag(uri);
            activity.bitmapCache.displayImage(imgView, thumb, uri,
                    activity.imageLoadListener);

        } else {
            holder.setImageBitmap(R.id.image, null);
        }
    }


}
