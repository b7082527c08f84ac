/*
 * Carries ParseTask's parsed object and raw text from the worker thread to the main thread, then
 * calls callback.handle with both.
 */
package com.tornerio.utils;

class ParseSuccessNotifier implements Runnable {
    final Object parsed;
    final String rawResult;
    final ParseTask task;

    ParseSuccessNotifier(ParseTask task, Object parsed, String rawResult) {
        super();
        this.task = task;
        this.parsed = parsed;
        this.rawResult = rawResult;
    }

    @Override
    public void run() {
        task.callback.handle(parsed, rawResult);
    }
}
