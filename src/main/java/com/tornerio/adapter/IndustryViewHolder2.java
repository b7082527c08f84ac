/*
 * Caches an industry row's name text and check icon, so IndustryListAdapter.getView looks them up
 * once per row.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndustryViewHolder2 {


    TextView nameText;
    ImageView checkIcon;
    final IndustryListAdapter adapter;

    IndustryViewHolder2(IndustryListAdapter adapter) {
        this.adapter = adapter;
    }
}
