/*
 * Caches a filter row's name and type TextViews, so getView skips findViewById on recycled rows.
 */
package com.tornerio.ui;

import android.widget.TextView;

class FilterViewHolder {
    final FilterListAdapter adapter;
	TextView nameView;
	TextView typeView;

    FilterViewHolder(FilterListAdapter adapter) {
        this.adapter = adapter;
    }
}
