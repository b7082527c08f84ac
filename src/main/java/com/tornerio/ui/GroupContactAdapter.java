/*
 * Feeds the friend list of AddChengYuanToGroup into a list view, one row per friend, and reuses
 * inflated rows through a view holder kept in each row's tag. A friend's icon, online and motto
 * fields decide how the row looks. Some icon values hide the row, online "1" shows a disabled
 * checkbox, and motto decides whether an enabled checkbox starts checked. Taps on the checkbox and
 * on the row go to FriendCheckListener and CheckRowClickListener.
 */
package com.tornerio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;

class GroupContactAdapter extends BaseAdapter {
    final AddChengYuanToGroup group;

    GroupContactAdapter(AddChengYuanToGroup group) {
        this.group = group;
    }

    @Override
    public int getCount() {
        return group.friends.size();
    }

    @Override
    public Object getItem(int position) {
        return group.friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled row already carries its holder in
        // the tag.
        if (convertView == null) {
            holder = new FriendViewHolder(this);
            convertView = LayoutInflater.from(group).inflate(
                    R.layout.group_contact_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.headImage = (RoundAngleImageView) convertView
                    .findViewById(R.id.head_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.firstShowText = (TextView) convertView.findViewById(R.id.firstshow);
            holder.nameLayout = (RelativeLayout) convertView
                    .findViewById(R.id.name_layout);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // Both sections are hidden first because a recycled row may still show them from an
        // earlier friend.
        holder.firstShowText.setVisibility(View.GONE);
        holder.nameLayout.setVisibility(View.GONE);

        Friend friend = group.friends.get(position);

        // Icons "001" and "002" both leave the row hidden; any other icon, including null, shows
        // the name, avatar and checkbox.
        if (friend.icon != null && friend.icon.equals("001")) {

            holder.firstShowText.setVisibility(View.GONE);
        } else if (friend.icon == null || !friend.icon.equals("002")) {

            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(friend.name);
            ImageDisplayHelper.displayIconImage(friend.icon, holder.headImage);
            // Online "1" gets a disabled checkbox with its own drawable, and no new click
            // listeners are attached.
            if (friend.online.equals("1")) {
                holder.checkBox.setEnabled(false);
                holder.checkBox.setButtonDrawable(group.getResources().getDrawable(R.drawable.icon_024));
            } else {
                holder.checkBox.setEnabled(true);

                // An empty, blank or "1" motto means unchecked and "0" means checked; any other
                // value also falls back to unchecked with the same drawable.
                if (friend.motto == null || friend.motto.trim().length() == 0 || friend.motto.equals("1")) {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setButtonDrawable(group.getResources().getDrawable(
                            R.drawable.icon_021));
                } else if (friend.motto.equals("0")) {
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setButtonDrawable(group.getResources().getDrawable(
                            R.drawable.icon_020));
                } else {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setButtonDrawable(group.getResources().getDrawable(
                            R.drawable.icon_021));
                }


                // Listeners are attached on every bind so that a recycled row points at its
                // current position.
                holder.checkBox.setOnClickListener(new FriendCheckListener(this, position));
                holder.nameLayout.setOnClickListener(new CheckRowClickListener(this));
            }


        }
        return convertView;
    }
}
