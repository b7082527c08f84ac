/*
 * Holds the image view of an inflated picture row, kept in its tag.
 */
package com.tornerio.popup;

import android.widget.ImageView;

class PictureViewHolder {
    final CommentSender popup;

    PictureViewHolder(CommentSender popup) {
        this.popup = popup;
    }

    public ImageView imageView;

}
