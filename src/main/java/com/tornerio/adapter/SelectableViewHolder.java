/*
 * Caches the select icon, name text and container of one row as filled in
 * SelectableIndustryAdapter.getView.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectableViewHolder {
    ImageView selectIcon;
    TextView nameText;
    RelativeLayout layoutContainer;
}
