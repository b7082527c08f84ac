package com.tornerio.view;

import android.widget.AbsListView;

/**
 * Scroll callbacks in the style of AbsListView's listener, plus onScrollIdle, which
 * ScrollListenerWrapper calls after the list settles to idle.
 */
public interface OnScrollStateListener {
    public void onScrollStateChanged(AbsListView view, int scrollState);
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount);
    public void onScrollIdle(AbsListView view, int scrollState);
}
