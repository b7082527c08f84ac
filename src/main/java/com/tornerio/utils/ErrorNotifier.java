/*
 * Posted by RequestTask to the main thread when a request fails; calls callback.onError().
 */
package com.tornerio.utils;

class ErrorNotifier implements Runnable {
    final RequestTask task;

    ErrorNotifier(RequestTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onError();
    }
}
