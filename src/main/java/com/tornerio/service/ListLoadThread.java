/*
 * Fetches JSON from url on a background thread and posts the parseInfoDetail result to handler as
 * obj of a what 5566 message. If HttpHelper yields no stream, an empty what 11001 message is
 * posted. Unlike a plain print-and-stop, the catch block also answers 5566 with an empty
 * ArrayList. So once a stream opens, the handler always hears back. The parser is stored on the
 * shared NetworkTaskManager first, and the stream is closed in finally.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class ListLoadThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager service;

    ListLoadThread(NetworkTaskManager service, String url, Handler handler) {
        this.service = service;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        InputStream stream = HttpHelper.getInstance().openStream(this.url);
        if(stream == null) {
            this.handler.obtainMessage(11001).sendToTarget();
        } else {
            this.service.parser = JsonDataParser.getInstance();

            try {
                // Success and failure both use what 5566, so the receiver can tell them apart only
                // by what the list holds.
                Message message = this.handler.obtainMessage(5566);
                message.obj = this.service.parser.parseInfoDetail(stream);
                message.sendToTarget();
            } catch (Exception e) {
                // 解析失败时仍发送空列表
                Message message = this.handler.obtainMessage(5566);
                message.obj = new ArrayList();
                message.sendToTarget();
                e.printStackTrace();
            } finally {
                try {
                    if(stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
