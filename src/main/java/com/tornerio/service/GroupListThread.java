/*
 * Downloads JSON from url on a background thread and delivers the result of parseGroupMembersOnly,
 * keyed by sourceId, to the handler's thread. If HttpHelper returns no stream, an empty what 11001
 * message is posted. Otherwise the JsonDataParser instance is stored in the shared
 * NetworkTaskManager's parser field, and the result travels as obj of a what 1021 message. When
 * parsing throws, the trace is printed and no message is posted, so the receiver gets neither
 * code. The opened stream is closed in finally.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class GroupListThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager service;
    final String sourceId;

    GroupListThread(NetworkTaskManager service, String url, Handler handler, String sourceId) {
        this.service = service;
        this.url = url;
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so super.run() does nothing here.
        super.run();
        InputStream stream = HttpHelper.getInstance().openStream(this.url);
        if (stream == null) {
            this.handler.obtainMessage(11001).sendToTarget();
        } else {
            this.service.parser = JsonDataParser.getInstance();

            try {
                Message message = this.handler.obtainMessage(1021);
                message.obj = this.service.parser.parseGroupMembersOnly(stream, this.sourceId);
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
