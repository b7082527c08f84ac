package com.tornerio.view;

import android.database.DataSetObserver;

/**
 * Data set observer that re-evaluates the pinned section header whenever the adapter's data
 * changes or is invalidated.
 */
class PinnedDataObserver extends DataSetObserver {
    final PinnedSectionListView view;

    PinnedDataObserver(PinnedSectionListView pinnedSectionListView) {
        this.view = pinnedSectionListView;
    }

    @Override public void onChanged() { view.refreshPinnedSection(); }
    @Override public void onInvalidated() { view.refreshPinnedSection(); }
}
