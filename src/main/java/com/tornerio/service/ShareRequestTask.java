/*
 * Posts form params and forwards the raw UTF-8 reply, whatever it contains, to the manager's
 * handler as message 6032. A failure is printed and nothing is sent. sendShareRequest queues one
 * on ShareTaskManager's executor.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;

import java.io.InputStream;
import java.util.Map;

class ShareRequestTask implements Runnable {
    final ShareTaskManager manager;
    String url;
    Map<String, String> params;

    public ShareRequestTask(ShareTaskManager manager, Map params, String url) {
        this.manager = manager;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            InputStream in = HttpHelper.getInstance().postForStream(url, params, "UTF-8");
            byte[] buff = ShareTaskManager.readBytes(in);
            String result = new String(buff, "UTF-8");
            // manager.handler is read only when the post finishes, so it is whichever handler the
            // manager holds at that moment.
            Message msg = manager.handler.obtainMessage(6032);
            msg.obj = result;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
