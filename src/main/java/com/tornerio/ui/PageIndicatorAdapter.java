/*
 * Draws one indicator dot per entry in activity.imageUrls. The dot at shareState uses dotResIds[0]
 * and every other dot uses dotResIds[1], so dotResIds needs at least two entries. For example,
 * with three images and shareState 1, the second dot is active and the first and third are not.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class PageIndicatorAdapter extends BaseAdapter {
    final ZhaopianqiangMainActivity activity;
    private Context context;

    public PageIndicatorAdapter(
            ZhaopianqiangMainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id the dot at this position shows, not a data item.
        return activity.dotResIds[(position == activity.shareState ? 0
                : 1)];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // convertView is ignored, so every bind builds a fresh ImageView.
        ImageView img = new ImageView(context);
        img.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        if (position == activity.shareState) {
            img.setImageResource(activity.dotResIds[0]);
        } else {
            img.setImageResource(activity.dotResIds[1]);

        }
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return img;

    }
}
