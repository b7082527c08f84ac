/*
 * Holds the one text view of a SearchHistoryAdapter row, stored as that row's tag.
 */
package com.tornerio.adapter;

import android.widget.TextView;

/**
 * 搜索历史条目视图
 *
 */
class SearchHistoryHolder {
    TextView textView;
}
