/*
 * Groups the thumbnail, badge and five text views of one list row with the owning
 * MyCollectionAdapter; only the adapter is set at construction, so the view fields start null
 * until assigned.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectListViewHolder {
    final MyCollectionAdapter adapter;
    ImageView thumbnail;
    TextView titleText;

    TextView subtitleText;

    TextView dateText;

    ImageView badge;

    TextView priceText;

    TextView countText;

    CollectListViewHolder(MyCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
