/*
 * Caches the views of one comment row, found once when the row is inflated and reused each time
 * CommentAdapter rebinds it.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvanix.ichat.component.EmoticonsTextView;

class CommentViewHolder {
	final CommentAdapter adapter;
	ImageView headImage;
	TextView nameText;
	TextView timeText;
	EmoticonsTextView contentText;
	TextView replyText;
	TextView replyToNameText;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
