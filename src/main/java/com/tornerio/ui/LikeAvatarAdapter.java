/*
 * Feeds a grid of user avatars from a list of maps keyed by field name; a null list counts as
 * empty. Each cell reuses its inflated view through an AvatarHolder kept as the view tag. Each
 * bind attaches a LikeAvatarClickListener for the position and loads HeadImg through the activity,
 * or shows a default icon when HeadImg is empty.
 */
package com.tornerio.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

class LikeAvatarAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, String>> items;
    final ZhaopianqiangMainActivity activity;

    /**
     * The raw list is stored unchecked, so its entries must be Map<String, String> or later reads
     * throw ClassCastException.
     */
    LikeAvatarAdapter(ZhaopianqiangMainActivity activity, Context context,
                      ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws.
     */
    public Map<String, String> getItemMap(int pos) {
        return (items != null ? items.get(pos) : null);
    }

    @Override
    public int getCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public Object getItem(int pos) {
        return getItemMap(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        AvatarHolder holder;
        if (convertView == null) {
            holder = new AvatarHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.zhaopianqiang_gridview_item_image_layout, null);
            holder.avatar = (RoundAngleImageView) convertView
                    .findViewById(R.id.zhaopianqiang_dianzan_person_image);
            holder.avatar.setAdjustViewBounds(false);
            holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // setPadding takes raw pixels, so this inset does not scale with screen density.
            holder.avatar.setPadding(2, 2, 2, 2);

            convertView.setTag(holder);
        } else {
            holder = (AvatarHolder) convertView.getTag();
        }

        // A new listener is set on every bind because a reused view may now show a different
        // position.
        holder.avatar.setOnClickListener(new LikeAvatarClickListener(this,
                position));

        Map<String, String> itemMap = getItemMap(position);
        // Each map must contain HeadImg. A non-empty value other than "0" is loaded and "" shows
        // icon_048; for "0" neither branch runs and the avatar is left as it was.
        if (!itemMap.get("HeadImg").equals("")
                && !itemMap.get("HeadImg").equals("0")) {
            activity.loadHeadImage(itemMap.get("HeadImg"), holder.avatar);
        } else if (itemMap.get("HeadImg").equals("")) {
            holder.avatar.setImageResource(R.drawable.icon_048);
        }

        return convertView;
    }

    /**
     * Null observers are dropped here instead of reaching BaseAdapter, whose observable throws on
     * null.
     */
    @Override
    public void unregisterDataSetObserver(
            DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
