/*
 * Footer "more" click handler. It starts a load-more only when none is running, shows the footer
 * spinner and calls the listener's onMore.
 */
package com.tornerio.view;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final PullDownView view;

    MoreClickListener(PullDownView pullDownView) {
        this.view = pullDownView;
    }

    public void onClick(View v) {
        // The flag blocks repeated clicks until PullDownHandler clears it.
        if (!view.isLoadingMore) {
            view.isLoadingMore = true;
            view.footerLoadingView.setVisibility(View.VISIBLE);
            view.pullDownListener.onMore();
        }
    }

}
