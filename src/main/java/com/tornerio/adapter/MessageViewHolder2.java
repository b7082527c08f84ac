package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvanix.ichat.component.EmoticonsTextView;

/**
 * Cached views for one message row.
 */
class MessageViewHolder2 {

    final MessageListAdapter2 owner;
    ImageView iconView;
    TextView nameView;
    EmoticonsTextView contentView;
    TextView timeView;
    TextView unreadDot;

    MessageViewHolder2(MessageListAdapter2 owner) {
        this.owner = owner;
    }
}
