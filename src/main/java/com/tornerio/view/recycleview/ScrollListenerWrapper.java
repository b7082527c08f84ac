/*
 * SoleRefreshRecyclerView installs this in place of any listener passed to its
 * setOnScrollListener. It keeps that view's isScrolling and pendingDataChange flags up to date,
 * then forwards each callback to the wrapped listener.
 */
package com.tornerio.view.recycleview;

import android.support.v7.widget.RecyclerView;

class ScrollListenerWrapper extends RecyclerView.OnScrollListener {
    final SoleRefreshRecyclerView refreshRecyclerView;
    final RecyclerView.OnScrollListener scrollListener;

    ScrollListenerWrapper(SoleRefreshRecyclerView target, RecyclerView.OnScrollListener listener) {
        this.refreshRecyclerView = target;
        this.scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle clears isScrolling and flushes one pending data change through notifyDataSetChanged(); unlike
        // ScrollStateListener, the event is still forwarded.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.refreshRecyclerView.isScrolling = false;
            if (this.refreshRecyclerView.pendingDataChange) {
                this.refreshRecyclerView.pendingDataChange = false;
                this.refreshRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            this.refreshRecyclerView.isScrolling = true;
        }
        // Forwarding happens after the flags are updated, so the wrapped listener already sees the
        // new isScrolling value. The wrapped listener must not be null, or this call throws.
        this.scrollListener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.scrollListener.onScrolled(recyclerView, dx, dy);
    }
}
