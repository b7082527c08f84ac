/*
 * Adapter that shows reply strings for AutoReplySelectActivity, one TextView per row. getItem
 * returns the string itself, and each item id is its position.
 */
package com.tornerio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;

class AutoReplyAdapter extends BaseAdapter {
    final AutoReplySelectActivity activity;
    private ArrayList<String> items;

    public AutoReplyAdapter(AutoReplySelectActivity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public String getEntry(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        AutoReplyViewHolder holder;
        // New rows are inflated without a parent and keep their AutoReplyViewHolder as the view
        // tag. Recycled rows read that tag back, so the cast below expects every convertView to
        // come from this method.
        if (convertView == null) {
            holder = new AutoReplyViewHolder();
            rowView = LayoutInflater.from(this.activity).inflate(R.layout.auto_reply_item_layout, null);
            holder.textView = (TextView) rowView.findViewById(R.id.auto_reply_item_tv);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (AutoReplyViewHolder) rowView.getTag();
        }
        holder.textView.setText(getEntry(position));
        return rowView;
    }
}
