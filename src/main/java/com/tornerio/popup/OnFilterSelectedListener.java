/*
 * Callback that the month and industry click listeners call with the tapped row's position, just
 * before they dismiss their popup.
 */
package com.tornerio.popup;

/**
 * 筛选选项选中回调接口
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(int position);
}
