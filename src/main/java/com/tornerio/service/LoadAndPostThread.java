/*
 * Fetches text from the manager's dataUrl, stores it in the manager's shared result field, and
 * posts it as message 4030 to the manager's current handler. setDataUrl sets that URL before
 * queuing this thread.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;

class LoadAndPostThread extends Thread {
    final NetworkTaskManager manager;

    LoadAndPostThread(NetworkTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        super.run();
        manager.result = HttpHelper.getInstance().fetchText(manager.dataUrl);
        Message msg = manager.handler.obtainMessage(4030);
        msg.obj = manager.result;
        msg.sendToTarget();
    }
}
