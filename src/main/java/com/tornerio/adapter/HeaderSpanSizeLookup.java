package com.tornerio.adapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * Decides how many grid columns each row of the HeaderFooterAdapter spans.
 */
class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HeaderFooterAdapter adapter;
    final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager gridLayoutManager) {
        this.adapter = adapter;
        layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {

        // View types -1 and -2 take the full span count and every other type takes one column. The
        // header and footer types (-5, -4, -3) therefore get a single column here.
        return (adapter.getItemViewType(position) != -1 && adapter.getItemViewType(position) != -2) ? 1 : layoutManager.getSpanCount();
    }
}
