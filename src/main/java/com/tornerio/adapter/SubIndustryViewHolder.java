/*
 * Caches the name text and row container of one sub-industry row for view recycling.
 */
package com.tornerio.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SubIndustryViewHolder {
    TextView nameText;
    RelativeLayout layoutContainer;
}
