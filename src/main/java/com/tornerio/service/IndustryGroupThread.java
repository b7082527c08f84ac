/*
 * Loads JSON from url on a background thread, parses it with parseGroupSearchResults, and posts
 * the result as obj of a what 1021 message to handler. It logs the url, then asks HttpHelper for a
 * stream. A null stream posts an empty what 11001 message. The parser reference stored on the
 * shared NetworkTaskManager is set before use. A parse exception is printed and nothing is posted.
 * The stream is closed in finally either way.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

class IndustryGroupThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager service;

    IndustryGroupThread(NetworkTaskManager service, String url, Handler handler) {
        this.service = service;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        Logger.info("jorin", "=tuijianGroupByindustryId=" + this.url);
        InputStream stream = HttpHelper.getInstance().openStream(this.url);
        if (stream == null) {
            this.handler.obtainMessage(11001).sendToTarget();
        } else {
            this.service.parser = JsonDataParser.getInstance();

            try {
                Message message = this.handler.obtainMessage(1021);
                message.obj = this.service.parser.parseGroupSearchResults(stream);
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
