/*
 * Runs on the executor's thread; fetchText returns null on any failure, and deliver receives that
 * null.
 */
package com.tornerio.utils;

/**
 * GETs the address and hands the answer to the callback.
 */
class StringRequestTask extends RequestTask {

    StringRequestTask(HttpExecutor executor, String url, HttpCallback callback) {
        super(executor, url, null, callback);
    }

    @Override
    public void run() {
        deliver(HttpHelper.getInstance().fetchText(url));
    }
}
