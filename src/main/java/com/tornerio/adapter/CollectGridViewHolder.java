/*
 * Groups five image views and five text views for one grid row, plus the MyCollectionAdapter it
 * belongs to; the constructor sets only the adapter, so the view fields start null until filled
 * elsewhere.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectGridViewHolder {
    final MyCollectionAdapter adapter;
    ImageView imageFirst;
    ImageView imageSecond;
    ImageView imageThird;
    ImageView imageFourth;
    ImageView imageFifth;
    TextView textFirst;
    TextView textSecond;
    TextView textThird;
    TextView textFourth;
    TextView textFifth;

    CollectGridViewHolder(MyCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
