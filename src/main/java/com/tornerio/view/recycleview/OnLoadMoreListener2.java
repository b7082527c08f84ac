package com.tornerio.view.recycleview;

/**
 * Callbacks from SoleRefreshRecyclerView: onLoadMore at the end of the list, the pull callbacks on
 * release, and onHeaderVisible when a pull first shows the header.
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

    /**
     * 下拉时头部开始显示
     */
    void onHeaderVisible();

}
