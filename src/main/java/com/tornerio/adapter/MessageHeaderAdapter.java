package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;

/**
 * 消息dialog
 */
public class MessageHeaderAdapter extends BaseAdapter {

    private Context context;
    private String placeholder = "";
    private int[] unreadCounts;//未读数量
    private ArrayList<Integer> iconIds;
    private ArrayList<String> titles;


    public MessageHeaderAdapter(Context context, ArrayList<Integer> iconIds, ArrayList<String> titles) {
        this.context = context;
        // Fixed at three slots. setUnreadCount and getView throw for any index of 3 or more, so
        // titles beyond three rows would crash.
        unreadCounts = new int[]{0, 0, 0};
        this.iconIds = iconIds;
        this.titles = titles;
    }

    /**
     * Every call triggers a full list refresh.
     */
    public void setUnreadCount(int index, int count) {
        unreadCounts[index] = count;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    /**
     * Rows carry no data object or stable id.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageHeaderViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MessageHeaderViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_message_header_item, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.imageview_message_showimg);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_message_name);
            viewHolder.badgeView = (TextView) convertView.findViewById(R.id.read_dot);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageHeaderViewHolder) convertView.getTag();
        }

        viewHolder.iconView.setImageResource(iconIds.get(position));
        viewHolder.titleView.setText(titles.get(position));

        //第三项用高亮颜色标记
        if(position==2){
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.main_tab_bottom_color_focus));
        }else{
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A zero or negative count hides the badge.
        if(unreadCounts[position]<=0){
            viewHolder.badgeView.setVisibility(View.GONE);
        }else{
            viewHolder.badgeView.setText(String.valueOf(unreadCounts[position]));
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
