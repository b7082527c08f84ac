/*
 * Feeds a grid of 150 by 150 thumbnail cells from a list of string maps. Unless the parent is a
 * CustomGridView that reports measured(), every call inflates a fresh cell and loads nothing.
 * After measuring, only position 0 shows a picture: the add-picture icon when its map is null,
 * otherwise the local file at thumb_iamge_path. The photo is hidden at every other position.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.ui.R;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.component.WebImageView;

import java.util.List;
import java.util.Map;

/**
 * 缩略图Grid 数据适配器
 */
public class ThumbGridAdapter extends BaseAdapter {
    protected Context                context;
    protected List<Map<String, String>> items;

    public ThumbGridAdapter(Context ctx, List<Map<String, String>> items) {

        this.context = ctx;
        this.items = items;

    }

    public Map<String, String> getItemMap(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A parent of any other type always takes the fresh-inflate branch, so cells are never
        // recycled there.
        if (parent instanceof CustomGridView && ((CustomGridView) parent).measured()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, null);
            }
            convertView.findViewById(R.id.photo).setVisibility(View.VISIBLE);
            if (position == 0 && items.get(position) == null) {
                ((WebImageView) convertView.findViewById(R.id.photo)).setImageResource(R.drawable.shangqing_add_picture);
            } else if (position == 0 && items.get(position) != null) {
                ((WebImageView) convertView.findViewById(R.id.photo)).loadLocale(items.get(position)
                    .get("thumb_iamge_path"));
            } else {
                convertView.findViewById(R.id.photo).setVisibility(View.GONE);
            }

        } else {
            // 未完成测量时总是新建视图
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, null);
        }
        ViewGroup.LayoutParams params = convertView.findViewById(R.id.photo).getLayoutParams();
        // Fixed at 150 in both branches, in the pixel units LayoutParams use, overriding the
        // layout file.
        params.width = 150;
        params.height = 150;
        return convertView;
    }
}
