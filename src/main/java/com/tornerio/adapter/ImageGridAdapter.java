/*
 * Feeds a photo grid from the static bitmap lists in PhotoBitmapUtils and adds one trailing cell
 * that shows the add-picture image. loadImages starts a PhotoLoaderRunnable thread that decodes
 * pending file paths into those lists and posts code 3004 to loaderHandler. That PhotoHandler then
 * calls notifyDataSetChanged on the handler's thread. groupMode selects thumbBitmaps over bitmaps,
 * both for counting and for drawing. Each delete icon carries its position as a tag for
 * PhotoDeleteClickListener, which removes the entry from the shared lists and refreshes the grid.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.component.WebImageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 图片网格适配器
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only read by getPhotoMap and getItem; the grid's count and pictures come from
     * PhotoBitmapUtils, not from this list.
     */
    private ArrayList<Map<String, String>> photos;
    private LayoutInflater inflater;
    /**
     * Pixel width that getView uses to size each cell; a value of 0 or less falls back to a 110 by
     * 110 cell.
     */
    private int screenWidth = 0;
    private int photoLimit = 0;
    private boolean deletable;
    private int selectedIndex = -1;

    private int mode;

    /**
     * Hidden as soon as the grid has a photo to show; the group-mode branch skips it while it is
     * null.
     */
    private SoleImageView placeholderView;

    private Handler callbackHandler;

    /**
     * Package-visible so PhotoLoaderRunnable can choose between fileNames with thumbBitmaps and
     * filePaths with bitmaps; it is set in the constructor.
     */
    boolean groupMode;

    public ImageGridAdapter(Context context, ArrayList<Map<String, String>> photos, int screenWidth, int photoLimit,
                            Handler loadingHandler, boolean groupMode) {
        super();
        this.context = context;
        this.photos = photos;
        this.screenWidth = screenWidth;
        this.photoLimit = photoLimit;
        this.callbackHandler = loadingHandler;
        this.groupMode = groupMode;
        inflater = LayoutInflater.from(this.context);
    }

    public Map<String, String> getPhotoMap(int position) {
        return photos == null ? null : photos.get(position);
    }

    public void refresh() {
        loadImages();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * Each call starts a new background thread; results arrive through loaderHandler rather than
     * as a return value.
     */
    public void loadImages() {
        Thread thread = new Thread(new PhotoLoaderRunnable(this));
        thread.start();
    }

    @Override
    public int getCount() {
        // The count is one more than the bitmap count, so the last position is the add cell. For
        // example, 2 thumbnails give 3 cells: positions 0 and 1 are photos and position 2 is the
        // add button.
        if (groupMode) {
            return PhotoBitmapUtils.thumbBitmaps.size() + 1;
        }
        return PhotoBitmapUtils.bitmaps.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getPhotoMap(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder2 holder = null;
        if (groupMode) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_photo2, parent, false);
                holder = new PhotoViewHolder2();

                holder.photoView = (WebImageView) convertView.findViewById(R.id.dynamic_publishing_group_photo);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.dynamic_publishing_group_del);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder2) convertView.getTag();
            }

        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_photo2, parent, false);
                holder = new PhotoViewHolder2();

                holder.photoView = (WebImageView) convertView.findViewById(R.id.dynamic_publishing_group_photo);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.dynamic_publishing_group_del);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder2) convertView.getTag();
            }
        }

        // Reset to visible first, because a recycled cell may have been hidden while it served as
        // the add cell.
        holder.photoView.setVisibility(View.VISIBLE);
        if (groupMode) {
            // The position equal to the list size is the trailing add cell.
            if (position == PhotoBitmapUtils.thumbBitmaps.size()) {
                // 添加按钮
                holder.photoView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.shangqing_add_picture));

                // When exactly one thumbnail exists, the add cell at position 1 is hidden along
                // with the placeholder.
                if (position == 1) {
                    holder.photoView.setVisibility(View.GONE);
                    if (placeholderView != null) {
                        placeholderView.setVisibility(View.GONE);
                    }
                }

            } else {
                if (placeholderView != null && PhotoBitmapUtils.thumbBitmaps.size() > 0) {
                    placeholderView.setVisibility(View.GONE);
                }
                holder.photoView.setImageBitmap(PhotoBitmapUtils.thumbBitmaps.get(position));
            }
        } else {

            // Mode 1 hides the add cell and the placeholder when the add cell falls at position 1;
            // any other mode hides the add cell only at position 6.
            if (mode == 1) {
                if (position == PhotoBitmapUtils.bitmaps.size()) {
                    // 添加按钮
                    holder.photoView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.shangqing_add_picture));
                    if (position == 1) {
                        holder.photoView.setVisibility(View.GONE);
                        placeholderView.setVisibility(View.GONE);
                    }
                } else {
                    if (PhotoBitmapUtils.bitmaps.size() > 0) {
                        placeholderView.setVisibility(View.GONE);
                    }

                    holder.photoView.setImageBitmap(PhotoBitmapUtils.bitmaps.get(position));

                }
            } else {

                if (position == PhotoBitmapUtils.bitmaps.size()) {
                    // 添加按钮
                    holder.photoView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.shangqing_add_picture));
                    // Position 6 is the add cell once six bitmaps are loaded, so from then on no
                    // add button shows.
                    if (position == 6) {
                        holder.photoView.setVisibility(View.GONE);
                    }
                } else {
                    holder.photoView.setImageBitmap(PhotoBitmapUtils.bitmaps.get(position));
                }
            }
        }
        // The tag carries the position for PhotoDeleteClickListener, which reads it at click time
        // and acts only when it is below bitmaps.size().
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(new PhotoDeleteClickListener(this));
        if (deletable) {

            // The last cell is the add button, so its delete icon stays hidden even when deletable
            // is set.
            if (position != getCount() - 1) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }

        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        View dgs = convertView.findViewById(R.id.dynamic_publishing_group_photo);
        android.view.ViewGroup.LayoutParams params = dgs.getLayoutParams();
        // Width is a quarter of the screen minus a margin that depends on the width band. For
        // example, 1440 gives 360-120 = 240, 1080 gives 270-40 = 230 and 720 gives 180-40 = 140.
        // Widths below 720 keep the width the layout params already hold. Height always copies the
        // width, so cells stay square.
        if (screenWidth > 0) {
            if (screenWidth >= 1440) {
                params.width = screenWidth / 4 - 120;
            } else if (screenWidth > 1080 && screenWidth < 1440) {
                params.width = screenWidth / 4 - 100;
            } else if (screenWidth >= 720 && screenWidth <= 1080) {
                params.width = screenWidth / 4 - 40;
            }
            params.height = params.width;
        } else {
            params.width = 110;
            params.height = 110;
        }
        return convertView;
    }

    /**
     * Created by a field initializer on the thread that constructs the adapter, so handleMessage
     * runs on that thread's looper while the loader thread only posts to it.
     */
    Handler loaderHandler = new PhotoHandler(this);

}
