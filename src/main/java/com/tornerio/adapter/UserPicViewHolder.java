/*
 * Caches every child view of one timeline row, from the date labels to the picture grid, so
 * UserPicAdapter can reset and refill a recycled row without repeated lookups. The owning adapter
 * is kept in the final parent field.
 */
package com.tornerio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.galvanix.ichat.component.CustomGridView;

class UserPicViewHolder {

    LinearLayout contentLayout;

    SoleImageView image1;

    SoleImageView image2;

    SoleImageView image3;

    SoleImageView image4;

    SoleImageView image5;

    SoleImageView image6;

    LinearLayout imageLayout1;

    LinearLayout imageLayout2;

    SoleImageView imageMain;

    /**
     * The grid is the part UserPicAdapter fills with pictures; the single images, image layouts
     * and margins are only hidden during binding.
     */
    CustomGridView imageGrid;

    ImageView timeIcon;

    View timeLayout;

    View margin1;

    View margin2;

    View margin3;

    View margin4;

    View margin5;

    TextView textView;

    TextView timeText;

    TextView yearText;

    final UserPicAdapter parent;

    UserPicViewHolder(UserPicAdapter adapter) {
        parent = adapter;
    }
}
