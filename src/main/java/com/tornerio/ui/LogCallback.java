/*
 * Logs an HTTP reply body under the tag "msg". onSuccess casts the result to String, so a
 * non-string result throws ClassCastException; request errors are ignored.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Logger;

class LogCallback extends HttpCallback {

    final MainActivity activity;

    LogCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void logResult(String s)
    {
        Logger.info("msg", (new StringBuilder(">>>>>>>>>>00==")).append(s).toString());
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess(Object result)
    {
        logResult((String)result);
    }
}
