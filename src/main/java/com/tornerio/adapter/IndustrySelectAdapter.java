/*
 * Lists top-level industries in a ListView as selectable chips, with at most one highlighted. Each
 * item is a map whose "BigIndustryName" entry gives the text. getView gives the row at
 * selectedIndex the corners_btn background with white text and gives every other row the
 * corners_bg background with grey text. setSelectedIndex does not refresh the list by itself.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 行业分类列表适配器
 *
 */
public class IndustrySelectAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> data;

    /**
     * -1 matches no position, so nothing is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private Context context;

    public IndustrySelectAdapter(Context context, ArrayList<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only stores the index. The caller has to redraw the list, for example with
     * notifyDataSetChanged, before the rows repaint.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public Map<String, String> getIndustryAt(int pos) {
        return data.get(pos);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getIndustryAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        IndustryItemHolder holder;
        if (v == null) {
            holder = new IndustryItemHolder();
            v = LayoutInflater.from(context).inflate(R.layout.register_industry_item_layout, null);
            holder.nameView = (TextView) v.findViewById(R.id.register_industry_item_tv);
            v.setTag(holder);
        } else {
            holder = (IndustryItemHolder) v.getTag();
        }
        Map<String, String> item = getIndustryAt(position);
        holder.nameView.setText(item.get("BigIndustryName"));

        // Both branches set the background and the text colour so that a recycled row loses its
        // old highlight. With selectedIndex 2, only the row at position 2 gets corners_btn and
        // white text.
        if (selectedIndex == position) {
            holder.nameView.setBackgroundResource(R.drawable.corners_btn);
            holder.nameView.setTextColor(Color.WHITE);
        } else {
            holder.nameView.setBackgroundResource(R.drawable.corners_bg);
            holder.nameView.setTextColor(Color.parseColor("#505050"));
        }

        return v;
    }
}
