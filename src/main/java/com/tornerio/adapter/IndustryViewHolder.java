/*
 * Caches the name text and row container of one industry row so recycled rows skip findViewById.
 */
package com.tornerio.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class IndustryViewHolder {
    TextView nameText;
    RelativeLayout layoutContainer;
}
