/*
 * Binds a list of string maps to list rows, reading each map's "Title" and "Img" keys. The entry
 * at position 0 is drawn in a large header layout and every later entry in a compact row layout.
 * Each inflated row holds both layouts, and getView picks which one is visible. A holder kept in
 * the view's tag caches the child lookups, so findViewById runs only when a row is first inflated.
 */
package com.galvanix.ichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Map;

public class ChatListYingxiaoAdapter extends BaseAdapter {

    /**
     * Stored by reference, so later edits by the caller to this same list are what the adapter
     * shows.
     */
    private ArrayList<Map<String, String>> mlist = null;

    public Context mContext;

    public ChatListYingxiaoAdapter(Context context,
                                   ArrayList<Map<String, String>> mlist) {
        super();
        mContext = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called for a position.
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Map<String, String> getItem(int position) {
        return mlist != null ? mlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot, not the map placed in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView viewholder;
        if (convertView == null) {
            viewholder = new HolderView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yingxiao_list_item_layout, null);
            viewholder.first_image = (ImageView) convertView.findViewById(R.id.first_image);
            viewholder.first_text = (TextView) convertView.findViewById(R.id.first_text);
            viewholder.first_layout = (RelativeLayout) convertView.findViewById(R.id.first_layout);
            viewholder.other_image = (ImageView) convertView.findViewById(R.id.other_image);
            viewholder.other_text = (TextView) convertView.findViewById(R.id.other_text);
            viewholder.other_layout = (LinearLayout) convertView.findViewById(R.id.other_layout);
            // The tag lets a recycled view reuse its cached children instead of searching the tree
            // again.
            convertView.setTag(viewholder);
        } else {
            viewholder = (HolderView) convertView.getTag();
        }

        Map<String, String> map = mlist.get(position);

        // The first entry is shown in the header layout, the rest in the list layout
        if(position == 0){
            // Both visibilities are set on every call because a recycled view may last have shown
            // the other form.
            viewholder.first_layout.setVisibility(View.VISIBLE);
            viewholder.other_layout.setVisibility(View.GONE);
            // The header replaces every "s_" in the image value with "b_", so "p/s_1.jpg" becomes
            // "p/b_1.jpg"; imgbg is passed as the fallback drawable.
            ImageDisplayHelper.displayImageWithFallback(map.get("Img").replace("s_", "b_"), viewholder.first_image,R.drawable.imgbg);
            viewholder.first_text.setText(map.get("Title"));
        }else{
            viewholder.first_layout.setVisibility(View.GONE);
            viewholder.other_layout.setVisibility(View.VISIBLE);
            viewholder.other_text.setText(map.get("Title"));
            // Later rows pass the image value unchanged.
            ImageDisplayHelper.displayImageWithFallback(map.get("Img"), viewholder.other_image,R.drawable.imgbg);
        }

        return convertView;
    }

    /**
     * Caches the children of both layouts, because one row view can switch between header and row
     * form.
     */
    class HolderView {
        ImageView first_image;
        TextView first_text;
        RelativeLayout first_layout;
        ImageView other_image;
        TextView other_text;
        LinearLayout other_layout;
    }
}
