package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder for header and footer views.
 */
class WrappedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the owning adapter. It is only stored, never read in this class.
     */
    final HeaderFooterAdapter adapter;

    public WrappedViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
