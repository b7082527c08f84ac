/*
 * Opens the manager's photoUrl, parses it with JsonDataParser.parseHuaTiList and posts the result
 * as 4026 to the manager's handler. It posts 11001 when no stream opens. setPhotoUrl queues it
 * after storing the URL.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class ParseDetailThread extends Thread {
    final NetworkTaskManager manager;

    ParseDetailThread(NetworkTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        super.run();
        final InputStream in = HttpHelper.getInstance().openStream(manager.photoUrl);
        if (in == null) {
            manager.handler.obtainMessage(11001).sendToTarget();
        } else {
            // 解析数据
            manager.parser = JsonDataParser.getInstance();
            try {
                final Message message = manager.handler.obtainMessage(4026);
                message.obj = manager.parser.parseHuaTiList(in);
                in.close();
                message.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
