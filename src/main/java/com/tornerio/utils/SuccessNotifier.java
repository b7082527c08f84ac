/*
 * Carries RequestTask's parsed answer to the main thread and passes it to callback.onSuccess.
 */
package com.tornerio.utils;

class SuccessNotifier implements Runnable {
    final Object result;
    final RequestTask task;

    SuccessNotifier(RequestTask task, Object result) {
        super();
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onSuccess(result);
    }
}
