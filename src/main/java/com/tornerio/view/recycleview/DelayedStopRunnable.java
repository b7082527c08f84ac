/*
 * Defers a call to resetHeader on the stored header with a null view, so the call can be run
 * later.
 */
package com.tornerio.view.recycleview;

class DelayedStopRunnable implements Runnable {
    final RecylceArrowRefreshHeader refreshHeader;

    DelayedStopRunnable(RecylceArrowRefreshHeader header) {
        this.refreshHeader = header;
    }

    @Override
    public void run() {
        this.refreshHeader.resetHeader(null);
    }
}
