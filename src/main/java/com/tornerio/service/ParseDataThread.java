/*
 * Opens the manager's groupId as a stream and parses it with JsonDataParser.parseXunJiaList. It
 * sends the result to the manager's handler as 1003 or 1004, chosen by isEdit, or sends 11001 when
 * no stream opens. The reply is built in the manager's shared message field. startUpdateTask sets
 * isEdit and groupId before queuing this thread.
 */
package com.tornerio.service;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;

class ParseDataThread extends Thread {
    final NetworkTaskManager manager;

    ParseDataThread(NetworkTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        super.run();
        final InputStream in = HttpHelper.getInstance().openStream(manager.groupId);
        if (in == null) {
            manager.handler.obtainMessage(11001).sendToTarget();
        } else {
            // 解析数据
            manager.parser = JsonDataParser.getInstance();
            if(manager.recommendList != null) {
                manager.recommendList.clear();
            }
            try {
                // The code is fixed before parsing, so the exception path below can still send a
                // message with the right code.
                if (manager.isEdit) {
                    manager.message = manager.handler.obtainMessage(1003);
                } else {
                    manager.message = manager.handler.obtainMessage(1004);
                }
                if (in == null) {
                    manager.handler.sendMessage(manager.message);
                } else {
                    manager.message.obj = manager.parser.parseXunJiaList(in);
                    manager.handler.sendMessage(manager.message);
                    in.close();
                }
            } catch (Exception e) {
                manager.handler.sendMessage(manager.message);
                e.printStackTrace();
            }
        }
    }
}
