package com.tornerio.view.recycleview;

/**
 * Callbacks from SoleRefreshRecyclerView: onLoadMore at the end of the list, the pull callbacks on
 * release.
 */
public interface OnLoadMoreListener2 {
    void onLoadMore();

    /**
     * 确定松开刷新
     */
    void onRefreshTriggered();

    /**
     * 取消松开刷新
     */
    void onPullCancel();

    void onRefresh();

}
