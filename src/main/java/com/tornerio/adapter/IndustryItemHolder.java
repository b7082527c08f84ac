/*
 * Holds the single name view of an IndustrySelectAdapter row, stored as that row's tag.
 */
package com.tornerio.adapter;

import android.widget.TextView;

class IndustryItemHolder {
    TextView nameView;
}
