package com.tornerio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvanix.ichat.component.EmoticonsTextView;

/**
 * Cached views for one comment row. divideLine is a plain View.
 */
class CommentViewHolder2 {


    /**
     * The adapter that created this holder. It is stored only.
     */
    final  CommentListAdapter owner;
    ImageView replyIcon;
    ImageView headImage;
    TextView nameText;
    TextView replyLabel;
    TextView repliedToName;
    TextView timeText;
    EmoticonsTextView contentText;
    View divideLine;

    CommentViewHolder2(CommentListAdapter owner) {
        this.owner = owner;
    }
}
