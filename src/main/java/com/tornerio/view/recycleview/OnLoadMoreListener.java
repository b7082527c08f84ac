package com.tornerio.view.recycleview;

/**
 * Callbacks from SoleRecyclerView when it comes to rest: onLoadMore at the end of the list, and
 * whether the list is scrolled away from its first item.
 */
public interface OnLoadMoreListener {
    void onLoadMore();

    void onScrolledFromTop(boolean scrolled);
}
