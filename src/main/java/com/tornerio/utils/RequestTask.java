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

        super.run();

        try {
            String result = HttpHelper.postFile(url, param);
            if (callback != null) {
                executor.mainHandler.post(new SuccessNotifier(this, result));
            }
        } catch (Exception e) {
            if (callback != null) {
                executor.mainHandler.post(new ErrorNotifier(this));
            }
        }
    }
}
