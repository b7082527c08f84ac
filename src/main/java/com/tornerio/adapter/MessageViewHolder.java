/*
 * Caches a message row's avatar, name, content, time and unread views, plus a reference to the
 * owning MessageListAdapter.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvanix.ichat.component.EmoticonsTextView;

 class MessageViewHolder {

	ImageView avatar;
	TextView nameView;
	EmoticonsTextView contentView;
	TextView timeView;
	TextView unreadView;

	final MessageListAdapter adapter;

	MessageViewHolder(MessageListAdapter adapter) {

		this.adapter = adapter;
	}
}
