/*
 * Fetches url as text on a worker thread and posts an empty what 4002 message only when the body
 * is exactly "0". A null body or any other text posts nothing, since "0".equals(null) is false.
 */
package com.tornerio.service;

import android.os.Handler;

import com.tornerio.utils.HttpHelper;

class StatusCheckThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager service;

    StatusCheckThread(NetworkTaskManager service, String url, Handler handler) {
        this.service = service;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        if("0".equals(HttpHelper.getInstance().fetchText(this.url))) {
            this.handler.obtainMessage(4002).sendToTarget();
        }

    }
}
