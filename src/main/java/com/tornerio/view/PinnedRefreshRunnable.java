package com.tornerio.view;

/**
 * Runnable that re-evaluates the pinned section header of the owning list when it runs.
 */
class PinnedRefreshRunnable implements Runnable {
    final PinnedSectionListView view;

    PinnedRefreshRunnable(PinnedSectionListView pinnedSectionListView) {
        this.view = pinnedSectionListView;
    }
    public void run() {
        view.refreshPinnedSection();
    }
}
