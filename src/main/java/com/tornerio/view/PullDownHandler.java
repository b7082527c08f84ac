/*
 * Message handler for PullDownView that ends refresh or load-more work by message code.
 */
package com.tornerio.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PullDownHandler extends Handler {
    final PullDownView view;

    PullDownHandler(PullDownView pullDownView) {
        this.view = pullDownView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 3 only ends the refresh and leaves any load-more state alone.
            case 3:
                view.listView.finishRefresh();
                break;
            case 5:
                view.listView.finishRefresh();
                // Codes 5 and 6 are handled identically. Clearing isLoadingMore lets
                // MoreClickListener start a new load, and the footer spinner is hidden.
                view.isLoadingMore = false;
                view.footerLoadingView.setVisibility(View.GONE);
                break;
            case 6:
                view.listView.finishRefresh();
                view.isLoadingMore = false;
                view.footerLoadingView.setVisibility(View.GONE);
                break;

        }

    }
}
