package com.tornerio.view.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * Forwards an inner adapter change by calling notifyDataSetChanged() on wrapAdapter, which setAdapter must have set
 * already.
 */
class RefreshDataObserver extends RecyclerView.AdapterDataObserver {
    final SoleRefreshRecyclerView refreshRecyclerView;

    RefreshDataObserver(SoleRefreshRecyclerView target) {
        this.refreshRecyclerView = target;
    }

    @Override
    public void onChanged() {
        this.refreshRecyclerView.wrapAdapter.notifyDataSetChanged();
    }
}
