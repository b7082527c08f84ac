/*
 * Fetches text using the manager's accountId as the address and stores it in the manager's result
 * field, without notifying any handler.
 */
package com.tornerio.service;

import com.tornerio.utils.HttpHelper;

class LoadKeyThread extends Thread {
    final NetworkTaskManager manager;

    LoadKeyThread(NetworkTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        super.run();
        manager.result = HttpHelper.getInstance().fetchText(manager.accountId);
    }
}
