package com.tornerio.popup;

import android.util.Log;
import android.widget.AbsListView;

/**
 * Shows the letter of the top visible brand in host.sortKeyView while the list scrolls.
 */
class BrandScrollListener implements AbsListView.OnScrollListener {
    final BrandFilterPopup host;

    BrandScrollListener(BrandFilterPopup popup) {
        host = popup;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Guards against an empty list or a missing label view. firstVisibleItem is used directly
        // as an index into brands.
        if (host.brands != null && host.brands.size() > 0 && host.sortKeyView != null) {
            Log.d("hx", host.brands.get(firstVisibleItem).getLetter());
            host.sortKeyView.setText(host.brands.get(firstVisibleItem).getLetter());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //空实现
    }
}
