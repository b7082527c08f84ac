/*
 * Defers a call to resetHeader on the stored header with the stored view, so that the call can be
 * posted and run later.
 */
package com.tornerio.view.recycleview;

import android.view.View;

class DelayedHideRunnable implements Runnable {
    final RecylceArrowRefreshHeader refreshHeader;
    final View targetView;

    DelayedHideRunnable(RecylceArrowRefreshHeader header, View view) {
        this.refreshHeader = header;
        this.targetView = view;
    }

    @Override
    public void run() {
        this.refreshHeader.resetHeader(this.targetView);
    }
}
