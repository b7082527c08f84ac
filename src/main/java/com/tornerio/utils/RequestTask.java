/*
 * POSTs param to url on a pool thread for HttpExecutor.postRequest: callback.parse converts the
 * answer still on the worker, SuccessNotifier hands the value to onSuccess on the main thread, and
 * any exception from the request or the parse posts ErrorNotifier for onError. With a null
 * callback nothing is posted.
 */
package com.tornerio.utils;

class RequestTask extends Thread {
    final String param;
    final HttpCallback callback;
    final String url;
    final HttpExecutor executor;

    RequestTask(HttpExecutor executor, String url, String param, HttpCallback callback) {
        super();
        this.executor = executor;
        this.url = url;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The no-argument Thread constructor sets no target, so super.run() does nothing;
        // postRequest runs this object through the pool, not as a started thread.
        super.run();

        try {
            String result = HttpHelper.postFile(url, param);
            if (callback != null) {
                executor.mainHandler.post(new SuccessNotifier(this, callback.parse(result)));
            }
        } catch (Exception e) {
            if (callback != null) {
                executor.mainHandler.post(new ErrorNotifier(this));
            }
        }
    }

    /**
     * Hands the answer, parsed for the callback, to onSuccess on the main thread; no answer
     * (null) or one that does not parse goes to onError.
     */
    void deliver(String result) {
        if (callback == null) {
            return;
        }
        try {
            if (result == null) {
                throw new java.io.IOException("no answer from " + url);
            }
            executor.mainHandler.post(new SuccessNotifier(this, callback.parse(result)));
        } catch (Exception e) {
            Logger.error("HttpExecutor", url + ": " + e);
            executor.mainHandler.post(new ErrorNotifier(this));
        }
    }
}
