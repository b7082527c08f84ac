/*
 * Scroll listener that decides which section header to pin at the top of the list. It forwards
 * every event to the owner's scrollListener first and then pins or clears.
 */
package com.tornerio.view;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView view;

    PinnedScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.view = pinnedSectionListView;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The forward comes before the adapter check, so the client listener still sees scrolls
        // when nothing is pinned.
        if(view.scrollListener != null) {
            view.scrollListener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = view.getAdapter();
        if (adapter == null || visibleItemCount == 0) return;

        int itemType = adapter.getItemViewType(firstVisibleItem);
        if (PinnedSectionListView.isPinnedViewType(adapter, itemType)) {
            // A pinned-type row sitting exactly at the top padding is fully visible, so no overlay
            // is needed for it.
            if (view.getChildAt(0).getTop() == view.getPaddingTop()) {
                view.clearPinnedSection();
            } else {
                view.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            // For an ordinary first row, the nearest section header above it is pinned. A result
            // of -1 means there is none, and the pin is cleared.
            int section = view.findSectionPosition(firstVisibleItem);
            if (section > -1) {
                view.pinSection(section, firstVisibleItem, visibleItemCount);
            }else {
                view.clearPinnedSection();
            }
        }
    }

    @Override public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if(view.scrollListener != null) {
            view.scrollListener.onScrollStateChanged(listView, scrollState);
        }
    }
}
