/*
 * Receives the reply to the follow-up push request sent by ProductPushCallback; it casts the reply
 * to a String and passes it to onResult, which does nothing.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class PushResultCallback extends HttpCallback {
    final ProductPushCallback parent;

    PushResultCallback(ProductPushCallback context) {
        super();
        this.parent = context;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        onResult(response);
    }

    @Override
    public void onError() {

    }

    public void onResult(String response) {

    }
}
