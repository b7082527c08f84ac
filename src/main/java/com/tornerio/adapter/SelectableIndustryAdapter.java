/*
 * Fills a single-choice list with either area names or top-level industry names, chosen at
 * construction. With isArea true, the three-argument constructor reads each map's "AreaName";
 * otherwise rows show "BigIndustryName". Rows are recycled through a SelectableViewHolder kept as
 * the view tag. The row whose index equals the value given to setSelectedPosition gets the
 * highlight color and a visible select icon. Every other row is transparent with the icon gone.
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

public class SelectableIndustryAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> items;
    private Context context;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectedPosition = -1;
    private boolean showAreaName = false;

    public SelectableIndustryAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        showAreaName = false;
    }

    public SelectableIndustryAdapter(Context context, ArrayList<Map<String, String>> items, boolean isArea) {
        this.context = context;
        this.items = items;
        showAreaName = isArea;

    }

    public Map<String, String> getItemMap(int index) {
        return items != null ? items.get(index) : null;
    }

    /**
     * Changing the index does not redraw anything; the caller must call notifyDataSetChanged for
     * the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view requests no rows and getView's map lookup
        // is not reached in that case.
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
        SelectableViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mymultilistview_item_layout, null);
            holder = new SelectableViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.mymulti_listview_item_textview);
            holder.selectIcon = (ImageView)convertView
                    .findViewById(R.id.mymulti_listview_item_select_iv);
            holder.layoutContainer = (RelativeLayout) convertView
                    .findViewById(R.id.mymultilist_layout);

            convertView.setTag(holder);
        } else {
            holder = (SelectableViewHolder) convertView.getTag();
        }

        // Each branch sets both the background and the icon visibility, so a recycled view
        // highlighted for another position is fully reset. GONE also removes the icon's space from
        // the layout.
        if (selectedPosition == position) {
            holder.layoutContainer.setBackgroundColor(context.getResources().getColor(R.color.mymultilist_layout_color));
            holder.selectIcon.setVisibility(View.VISIBLE);

        } else {
            holder.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
            holder.selectIcon.setVisibility(View.GONE);
        }

        Map<String, String> map = getItemMap(position);
        // The flag is fixed at construction, so every row of one adapter reads the same key. A map
        // without that key yields null, which setText shows as empty text.
        if(showAreaName){
            holder.nameText.setText(map.get("AreaName"));
        }else{
            holder.nameText.setText(map.get("BigIndustryName"));
        }

        return convertView;
    }

}
