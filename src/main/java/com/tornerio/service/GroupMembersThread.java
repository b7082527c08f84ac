/*
 * Fetches JSON from url on a background thread and hands the result of parseGroupMembers for
 * groupId to handler as obj of a what 1021 message. The url is logged first. A null stream from
 * HttpHelper posts an empty what 11001 message instead. Before parsing, the JsonDataParser
 * instance is written into the NetworkTaskManager's parser field, which is state shared with the
 * other tasks. A parse exception is only printed, so no message reaches the handler in that case.
 * The stream is closed in finally.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class GroupMembersThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager service;
    final String groupId;

    GroupMembersThread(NetworkTaskManager service, String url, Handler handler, String groupId) {
        this.service = service;
        this.url = url;
        this.handler = handler;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        super.run();
        Logger.info("jorin", "=groupChengYuan=" + this.url);
        InputStream stream = HttpHelper.getInstance().openStream(this.url);
        if (stream == null) {
            this.handler.obtainMessage(11001).sendToTarget();
        } else {
            // Written from this worker thread into the shared NetworkTaskManager just before use.
            this.service.parser = JsonDataParser.getInstance();

            try {
                Message message = this.handler.obtainMessage(1021);
                message.obj = this.service.parser.parseGroupMembers(stream, this.groupId);
                message.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }
}
