package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached icon, title and badge views for one message header row.
 */
class MessageHeaderViewHolder {

    final MessageHeaderAdapter owner;
    ImageView iconView;
    TextView titleView;
    TextView badgeView;

    MessageHeaderViewHolder(MessageHeaderAdapter owner) {
        this.owner = owner;
    }
}
