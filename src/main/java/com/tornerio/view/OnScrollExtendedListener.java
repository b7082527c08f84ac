/*
 * Listener that ScrollOverScrollListener calls with list positions on each scroll over a non-empty
 * list.
 */
package com.tornerio.view;

import android.widget.AbsListView;

public interface OnScrollExtendedListener extends ScrollListenerBase
{
    void onScrolled(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
