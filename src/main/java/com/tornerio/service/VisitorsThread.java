/*
 * Requests url on a background thread, logs it, and sends the result of parseVisitorStats to
 * handler as obj of a what 8602 message. A null stream from HttpHelper sends an empty what 11001
 * message instead. The JsonDataParser instance is put into the NetworkTaskManager's shared parser
 * field before parsing. An exception during parsing is printed and no message follows. The stream
 * is closed in finally.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class VisitorsThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager service;

    VisitorsThread(NetworkTaskManager service, String url, Handler handler) {
        this.service = service;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        Logger.info("jorin", "==visitors==" + this.url);
        InputStream stream = HttpHelper.getInstance().openStream(this.url);
        if(stream == null) {
            this.handler.obtainMessage(11001).sendToTarget();
        } else {
            this.service.parser = JsonDataParser.getInstance();

            try {
                Message message = this.handler.obtainMessage(8602);
                message.obj = this.service.parser.parseVisitorStats(stream);
                message.sendToTarget();
            } catch (Exception e) {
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
