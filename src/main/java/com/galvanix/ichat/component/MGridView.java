/*
 * Shows a non-scrolling grid of square remote images whose cell size is derived from the screen
 * width of the hosting Activity. Callers pass a list of URLs through setData and an optional
 * listener through setMyOnLongClickListener; the inner adapter reads both fields each time it
 * builds a cell. onMeasure asks for all rows at once, so the grid grows to fit its content, which
 * suits placing it inside another scrolling container.
 */
package com.galvanix.ichat.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tornerio.utils.AppHelper;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * 显示图片网格的GridView，图片尺寸按屏幕宽度计算
 */
public class MGridView extends GridView {

    /**
     * Image URLs shared with the adapter; while null the grid reports zero cells.
     */
    ArrayList<String> urls;
    /**
     * Receives long presses and taps on an image together with the cell position; cells bound
     * while this is null get no handlers.
     */
    OnMyLongClickListener mLcl;
    /**
     * Read once at construction and used for every cell and image size.
     */
    int screenWidth;
    Context context;
    private MBaseAdapter adapter;

    public interface OnMyLongClickListener {
        void OnLongClick(int pos);

        void OnItemClick(int pos);
    }

    public MGridView(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException during
        // construction.
        screenWidth = AppHelper.getScreenWidth((Activity) context);
        adapter = new MBaseAdapter();
        this.setAdapter(adapter);

    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = AppHelper.getScreenWidth((Activity) context);
        adapter = new MBaseAdapter();
        this.setAdapter(adapter);
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        screenWidth = AppHelper.getScreenWidth((Activity) context);
        adapter = new MBaseAdapter();
        this.setAdapter(adapter);
    }

    /**
     * Passing AT_MOST with a very large height lets the grid measure every row instead of a
     * viewport, so it never scrolls itself; the value is shifted right by two because the top two
     * bits of a measure spec hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使GridView不滑动
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Builds one square cell per URL, reusing recycled views through a PicHolder stored in each
     * view's tag.
     */
    class MBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PicHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.move_pics_item_layout, null);
                // The width is divided by 10 as an integer before multiplying, so a 1080-pixel
                // screen gives 108 × 2.4 = 259.2, truncated to 259 pixels per side.
                convertView.setLayoutParams(new AbsListView.LayoutParams((int) (screenWidth / 10 * 2.4),
                        (int) (screenWidth / 10 * 2.4)));
                holder = new PicHolder();
                holder.image_layout = (RelativeLayout) convertView
                        .findViewById(R.id.move_image_layout);
                holder.image = (SoleImageView) convertView
                        .findViewById(R.id.move_image);

                convertView.setTag(holder);
            } else {
                holder = (PicHolder) convertView.getTag();
            }
            String url = urls.get(position);

            // The image's tag holds the URL it last loaded, so a recycled cell that already shows
            // this URL skips resizing and reloading.
            if ((holder.image.getTag() == null || !url.equals(holder.image
                    .getTag()))) {
                holder.image.setTag(url);
                holder.image.getLayoutParams().height = (int) (screenWidth / 10 * 2.4);
                holder.image.getLayoutParams().width = (int) (screenWidth / 10 * 2.4);
                holder.image.setImageUrl(url);

            }

            // The handlers capture this call's position, so each rebind replaces them with ones
            // reporting the cell's current index.
            if (mLcl != null) {
                holder.image.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mLcl.OnLongClick(position);
                        return false;
                    }
                });

                holder.image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLcl.OnItemClick(position);
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Stores the list by reference, so later changes to it appear only after another refresh; with
     * null, no refresh is requested.
     */
    public void setData(ArrayList<String> urls) {
        this.urls = urls;
        if (urls != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setMyOnLongClickListener(OnMyLongClickListener mLcl) {
        this.mLcl = mLcl;

    }

    /**
     * Caches the inflated child views of a cell so that getView avoids repeated findViewById
     * lookups.
     */
    public class PicHolder {
        public SoleImageView image;
        public RelativeLayout image_layout;
    }

}
