/*
 * Runs on the executor's thread: it sends the form with HttpHelper.post and passes the decoded
 * text, or null on any failure, to deliver.
 */
package com.tornerio.utils;

import android.content.Context;

import java.util.Map;

/**
 * POSTs the parameters as a UTF-8 form and hands the answer to the callback; a status other than
 * 200 goes to onError.
 */
class ParamsRequestTask extends RequestTask {
    final Map<String, String> params;
    final Context context;

    ParamsRequestTask(HttpExecutor executor, String url, Map<String, String> params, Context context, HttpCallback callback) {
        super(executor, url, null, callback);
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        // result stays null when post throws, including on a non-200 status, so deliver is always
        // called.
        String result = null;
        try {
            result = new String(HttpHelper.post(url, params, "UTF-8"), "UTF-8");
        } catch (java.io.IOException e) {
            Logger.error("HttpExecutor", "POST " + url + ": " + e);
        }
        deliver(result);
    }
}
