/*
 * Fills a list view with mid-level industry names, reading each row's "MidIndustryName" entry from
 * the supplied maps. Rows are recycled through a SubIndustryViewHolder stored as the view tag. The
 * row equal to selectedPosition gets a light gray background, and the other rows are transparent.
 * The list reference is kept without copying.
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
 * Description:子行业类别适配器
 */
public class SubIndustryAdapter extends BaseAdapter {

    private ArrayList<Map<String, String>> items;
    private Context context;
    /**
     * -1 equals no list position, since positions start at 0, so with this value no row takes the
     * highlighted branch.
     */
    private int selectedPosition = -1;
    public SubIndustryAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }
    public Map<String, String> getItemMap(int index) {
        return items != null ? items.get(index) : null;
    }
    @Override
    public int getCount() {
        // A null list counts as 0 rows, so getView is not asked for rows and never looks up a map
        // from a null list.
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
        SubIndustryViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mymulti_sublistview_item_layout, null);
            holder = new SubIndustryViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.mymulti_sub_item_textview);
            holder.layoutContainer = (RelativeLayout) convertView
                    .findViewById(R.id.sub_listview_layout);

            convertView.setTag(holder);
        } else {
            holder = (SubIndustryViewHolder) convertView.getTag();
        }

        // Both branches set text color and background, so a recycled view from a highlighted
        // position is reset.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(Color.BLUE);
            holder.layoutContainer.setBackgroundColor(Color.LTGRAY);

        } else {
            holder.nameText.setTextColor(Color.WHITE);
            holder.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        Map<String, String> map = getItemMap(position);
        holder.nameText.setText(map.get("MidIndustryName"));
        // This runs after the selection branch, so each row's text ends black; only the background
        // differs between rows.
        holder.nameText.setTextColor(Color.BLACK);
        return convertView;
    }
}
