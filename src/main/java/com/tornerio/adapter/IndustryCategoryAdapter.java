/*
 * Fills a list view with top-level industry names, reading each row's "BigIndustryName" entry from
 * the supplied maps. Rows are inflated once and then recycled through an IndustryViewHolder kept
 * as the view tag. The caller marks one row with setSelectedPosition. getView gives that row a
 * light gray background and the other rows a transparent one. The list reference is stored without
 * copying, so later changes to it appear when rows are rebound.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description:主营品行业类适配器
 */
public class IndustryCategoryAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> items;
    private Context context;
    /**
     * -1 equals no list position, because positions start at 0, so nothing is highlighted until a
     * caller sets an index.
     */
    private int selectedPosition = -1;

    public IndustryCategoryAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;

    }

    public Map<String, String> getItemMap(int index) {
        return items != null ? items.get(index) : null;
    }

    /**
     * Only records the index; the new highlight appears once the caller triggers a redraw, for
     * example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public int getCount() {
        // A null list counts as 0 rows, so the list view never asks getView for a row and the map
        // lookup below is not reached with a null list.
        return (null != items) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndustryViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mymultilistview_item_layout, null);
            holder = new IndustryViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.mymulti_listview_item_textview);
            holder.layoutContainer = (RelativeLayout) convertView
                    .findViewById(R.id.mymultilist_layout);

            convertView.setTag(holder);
        } else {
            holder = (IndustryViewHolder) convertView.getTag();
        }

        // Both branches set the same properties, so a recycled view that was highlighted for
        // another position is reset here.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(Color.BLUE);
            holder.layoutContainer.setBackgroundColor(Color.LTGRAY);

        } else {
            holder.nameText.setTextColor(Color.WHITE);
            holder.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        Map<String, String> map = getItemMap(position);
        holder.nameText.setText(map.get("BigIndustryName"));
        // This runs after the selection branch, so every row's text ends up black whatever that
        // branch chose, and only the background marks the selected row.
        holder.nameText.setTextColor(Color.BLACK);

        return convertView;
    }

}
