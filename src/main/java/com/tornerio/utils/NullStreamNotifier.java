/*
 * Posted by ParseTask when no stream opens; calls callback.execute(), as a failed parse does.
 */
package com.tornerio.utils;

class NullStreamNotifier implements Runnable {

    final ParseTask task;

    NullStreamNotifier(ParseTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.execute();
    }
}
