package com.tornerio.utils;

class SuccessNotifier implements Runnable {
    final String result;
    final RequestTask task;

    SuccessNotifier(RequestTask task, String result) {
        super();
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onSuccess(result);
    }
}
