/*
 * Posted by ParseTask to the main thread when reading or parsing fails; calls callback.execute().
 */
package com.tornerio.utils;

class FailureNotifier implements Runnable {
    final ParseTask task;

    FailureNotifier(ParseTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.execute();
    }
}
