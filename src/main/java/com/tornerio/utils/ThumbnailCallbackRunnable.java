/*
 * Posted to the cache's handler; it passes a finished thread's view, bitmap and url to that
 * thread's callback on the handler's thread.
 */
package com.tornerio.utils;

class ThumbnailCallbackRunnable implements Runnable {
    final ThumbnailLoadThread task;

    ThumbnailCallbackRunnable(ThumbnailLoadThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onImageLoaded(task.imageView, task.bitmap, task.url);
    }
}
