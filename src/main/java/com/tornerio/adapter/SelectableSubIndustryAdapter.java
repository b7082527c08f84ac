/*
 * Second-level counterpart of the selectable industry list. Each row shows a map's
 * "MidIndustryName", or "AreaName" when the adapter is built with isArea true, using the sub-list
 * row layout. A SelectableSubViewHolder stored as the view tag lets recycled rows skip view
 * lookups. The index given to setSelectedPosition decides which row gets the highlight color and
 * the visible select icon. Every row's text is set back to the default text color resource on each
 * bind.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class SelectableSubIndustryAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> items;
    private Context context;
    /**
     * Starts at -1, which no position equals, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;
    private boolean showAreaName = false;

    public SelectableSubIndustryAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        showAreaName = false;
    }

    public SelectableSubIndustryAdapter(Context context, ArrayList<Map<String, String>> items, boolean isArea) {
        this.context = context;
        this.items = items;
        showAreaName = isArea;
    }

    public Map<String, String> getItemMap(int index) {
        return items != null ? items.get(index) : null;
    }

    public void setSelectedPosition(int position) {
        // Only records the index; the caller must call notifyDataSetChanged before the list shows
        // the new selection.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so getView is never asked for a row that would need a map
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
        SelectableSubViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mymulti_sublistview_item_layout, null);
            holder = new SelectableSubViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.mymulti_sub_item_textview);
            holder.layoutContainer = (RelativeLayout) convertView
                    .findViewById(R.id.sub_listview_layout);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.mymulti_sub_item_select_iv);

            convertView.setTag(holder);
        } else {
            holder = (SelectableSubViewHolder) convertView.getTag();
        }

        // Both branches set the background and the icon, so reused rows drop any highlight left
        // from another position.
        if (selectedPosition == position) {
            holder.layoutContainer.setBackgroundColor(context.getResources().getColor(R.color.mymultilist_layout_color));
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
            holder.selectIcon.setVisibility(View.GONE);
        }

        Map<String, String> map = getItemMap(position);
        // The key depends only on the constructor flag: with isArea true, rows show "AreaName"
        // entries, and otherwise "MidIndustryName" entries.
        if(showAreaName){
            holder.nameText.setText(map.get("AreaName"));
        }else{
            holder.nameText.setText(map.get("MidIndustryName"));
        }

        // The color is set on every bind, so recycled rows show the default text color whether or
        // not they are selected.
        holder.nameText.setTextColor(context.getResources().getColor(R.color.mymultilist_defaulttext_color));
        return convertView;
    }

}
