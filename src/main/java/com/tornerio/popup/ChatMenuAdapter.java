/*
 * Feeds the ChatMenuPopup's subButtons list to its ListView, showing each entry's name in one text
 * row. Rows are recycled: a new view gets a MenuItemHolder stored as its tag, and a reused view
 * gets its holder back from that tag.
 */
package com.tornerio.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ui.R;

class ChatMenuAdapter extends BaseAdapter {
    public int getCount() {
        // Counts only the sub-buttons; the footer the popup adds to the ListView is not part of
        // this count.
        return popup.subButtons.size();
    }

    public Object getItem(int position) {
        return popup.subButtons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder;
        if (convertView == null) {
            holder = new MenuItemHolder(popup);
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.panel_class_listview_adapter_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.panel_class_item_text);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        holder.label.setText(popup.subButtons.get(position).getName());
        return convertView;
    }

    final ChatMenuPopup popup;

    ChatMenuAdapter(ChatMenuPopup chatMenuPopup) {
        popup = chatMenuPopup;
    }
}
