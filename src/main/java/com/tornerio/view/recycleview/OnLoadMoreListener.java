package com.tornerio.view.recycleview;

/**
 * Callback pair: a start signal and a boolean state change.
 */
public interface OnLoadMoreListener {
    void onLoadStart();

    void onStateChanged(boolean state);
}
