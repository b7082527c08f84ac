package com.tornerio.view;

import android.widget.ListAdapter;

/**
 * Adapter interface that reports which item view types should be pinned as section headers.
 */
public interface PinnedSectionListAdapter extends ListAdapter {
    public boolean isItemViewTypePinned(int viewType);
}
