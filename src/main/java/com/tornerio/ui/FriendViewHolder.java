/*
 * Holds one friend row's views for GroupContactAdapter: round avatar, name and firstShowText
 * labels, checkbox and name layout.
 */
package com.tornerio.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.RoundAngleImageView;

class FriendViewHolder {

    RoundAngleImageView headImage;
    TextView nameText;
    TextView firstShowText;
    CheckBox checkBox;
    RelativeLayout nameLayout;
    final GroupContactAdapter adapter;

    FriendViewHolder(GroupContactAdapter adapter) {
        this.adapter = adapter;
    }
}
