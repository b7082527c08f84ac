/*
 * Holds one row's name text, colour marker and background layout.
 */
package com.tornerio.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class BigIndustryViewHolder {
    TextView nameView;
    TextView colorView;
    LinearLayout layoutView;
}
