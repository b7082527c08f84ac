/*
 * Receives the exit request's HTTP result: success casts it to String and passes it to
 * handleResult, and neither handler touches the activity.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class ExitCallback extends HttpCallback{
    final ExitActivity activity;

    ExitCallback(ExitActivity exitActivity) {
        activity=exitActivity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(Object o) {
        handleResult((String)o);
    }

    public void handleResult(String s) {
    }

}
