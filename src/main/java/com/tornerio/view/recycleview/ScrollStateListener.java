/*
 * Default scroll listener that initView hands to setOnScrollListener. It only records in
 * isScrolling whether the list is moving and, once scrolling stops, applies a held-back data
 * change; it forwards nothing.
 */
package com.tornerio.view.recycleview;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final SoleRefreshRecyclerView refreshRecyclerView;

    ScrollStateListener(SoleRefreshRecyclerView target) {
        this.refreshRecyclerView = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // On idle, a data change held back during scrolling is applied once, then the
        // flag is cleared.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.refreshRecyclerView.isScrolling = false;
            if (this.refreshRecyclerView.pendingDataChange) {
                this.refreshRecyclerView.pendingDataChange = false;
                this.refreshRecyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            return;
        }
        // Any state other than idle, whether dragging or settling, counts as scrolling.
        this.refreshRecyclerView.isScrolling = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
