/*
 * Supplies list rows for industry entries, each a string map whose "BigIndustryName" value is the
 * row text. One row index can be marked selected through setSelectedPosition. getView gives that
 * row the highlight text colour, background and a visible colour marker, and resets every other
 * row to the defaults. Row views are reused through a BigIndustryViewHolder kept as each view's
 * tag.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class BigIndustryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Map<String, String>> items;
    /**
     * -1 matches no row index, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public BigIndustryAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public Map<String, String> getMapItem(int position) {
        return items != null ? items.get(position) : null;
    }

    /**
     * Only stores the index; the highlight moves when the list next redraws, for example after the
     * caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMapItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BigIndustryViewHolder holder = null;
        // A new row is inflated and its child views are looked up once into a holder stored as the
        // tag; a recycled row gets that holder back through getTag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(
                    R.layout.shangqing_b2c_bigindustry_listview_item_layout,
                    null);

            holder = new BigIndustryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.mymulti_listview_item_textview);
            holder.colorView = (TextView) convertView.findViewById(R.id.mymulti_listview_item_color);
            holder.layoutView = (LinearLayout) convertView.findViewById(R.id.mymultilist_layout);
            convertView.setTag(holder);
        } else {
            holder = (BigIndustryViewHolder) convertView.getTag();
        }

        // Both branches set text colour, background and marker visibility, because convertView may
        // be a recycled row that was highlighted before.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.mymultilist_selecttext_color));
            holder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.mymultilist_layout_color));
            holder.colorView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.mymultilist_defaulttext_color));
            holder.layoutView.setBackgroundColor(Color.TRANSPARENT);
            holder.colorView.setVisibility(View.GONE);
        }
        // Each item map must contain "BigIndustryName"; getMapItem returns the map at this index.
        holder.nameView.setText(getMapItem(position).get("BigIndustryName"));
        return convertView;
    }

}
