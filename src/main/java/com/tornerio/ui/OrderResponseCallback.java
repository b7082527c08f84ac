/*
 * Receives a response for the all-orders fragment; onSuccess casts it to String for
 * handleResponse, and neither that method nor onError acts on the fragment.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class OrderResponseCallback extends HttpCallback {
    final OrderManagementAllFragment fragment;

    OrderResponseCallback(OrderManagementAllFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(String json) {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object t) {
        String json = (String) t;
        handleResponse(json);
    }
}
