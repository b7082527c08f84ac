/*
 * Opens the manager's mediaUrl, parses it with JsonDataParser.parseShangQingDetails and posts the
 * result as 4022 to the manager's handler. It posts 11001 when no stream opens. setMediaUrl queues
 * it after storing the URL.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class ParseListThread extends Thread {
    final NetworkTaskManager manager;

    ParseListThread(NetworkTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        super.run();
        final InputStream in = HttpHelper.getInstance().openStream(manager.mediaUrl);
        if (in == null) {
            manager.handler.obtainMessage(11001).sendToTarget();
        } else {
            // 解析数据
            manager.parser = JsonDataParser.getInstance();
            try {
                final Message message = manager.handler.obtainMessage(4022);
                message.obj = manager.parser.parseShangQingDetails(in);
                in.close();
                message.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
