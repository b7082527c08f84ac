/*
 * Receives a refresh response for the all-orders fragment; onSuccess casts it to String for
 * handleRefreshResult, and neither that method nor onError acts on the fragment.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class OrderRefreshCallback extends HttpCallback {
    final OrderManagementAllFragment fragment;

    OrderRefreshCallback(OrderManagementAllFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRefreshResult(String json) {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object t) {
        String json = (String) t;
        handleRefreshResult(json);
    }
}
