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

        // View types -1 and -2, and the header and footer rows (each of its own type), take the
        // full span count and every other type takes one column.
        int viewType = adapter.getItemViewType(position);
        return (viewType != -1 && viewType != -2 && !adapter.isHeaderPosition(position) && !adapter.isFooterPosition(position)) ? 1 : layoutManager.getSpanCount();
    }
}
