/*
 * Keeps the avatar view of one grid cell for LikeAvatarAdapter, which stores it as the cell's tag.
 */
package com.tornerio.ui;

import android.widget.ImageView;

class AvatarHolder {
    ImageView avatar;
    final LikeAvatarAdapter adapter;

    AvatarHolder(LikeAvatarAdapter adapter) {
        this.adapter = adapter;
    }
}
