/*
 * Renders a flat list of article maps; each row shows "HuaTiTitle" and an image loaded from
 * "HuaTiImg1" at screen width. NewsListAdapter uses it for the nested article list inside a date
 * group. Row views are reused through a WebsiteNewsViewHolder kept as the view's tag.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class WebsiteNewsAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> items;
    Context context;

    private boolean flag = false;

    public WebsiteNewsAdapter(Context context,
                              ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public WebsiteNewsAdapter(Context context,
                              ArrayList<Map<String, String>> items, int a) {
        this.context = context;
        this.items = items;
    }

    /**
     * items must be non-null, since its size is read directly.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WebsiteNewsViewHolder holder = null;
        if (convertView == null) {
            holder = new WebsiteNewsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shangyezixun_website_item_layout, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.zixun_item_textview);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.zixun_item_image);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.linear_layout);
            convertView.setTag(holder);
        } else {
            holder = (WebsiteNewsViewHolder) convertView.getTag();
        }
        // Each map must contain both "HuaTiTitle" and "HuaTiImg1"; the image key is read with
        // equals and would fail if absent.
        holder.titleView.setText(items.get(position).get("HuaTiTitle"));
        // Hidden when the image address is empty; shown again otherwise on recycle.
        if (items.get(position).get("HuaTiImg1").equals("")) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // Reset to the placeholder on every bind so a recycled view does not keep the previous
        // article's picture; the loader is still called when the address is empty.
        holder.imageView.setImageResource(R.drawable.imgbg);
        ImageDisplayHelper.displayLargeIconImage(
                items.get(position).get("HuaTiImg1"),
                holder.imageView, AppHelper.getScreenWidth((Activity) context));
        return convertView;
    }
}
