/*
 * Downloads the text at one URL on a worker thread and posts it to the caller's Handler. It sends
 * message 80005 with the whole body as a String in obj, or a bare 11001 if HttpHelper.openStream
 * returned null. NetworkTaskManager.requestStringData builds one of these per call.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;

import java.io.InputStream;

class FetchStringThread extends Thread {
    final String url;
    final Handler handler;
    final NetworkTaskManager manager;

    FetchStringThread(NetworkTaskManager manager, String url, Handler handler) {
        this.manager = manager;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        final InputStream in = HttpHelper.getInstance().openStream(url);
        if (in == null) {
            handler.obtainMessage(11001).sendToTarget();
        } else {
            // readStream joins the lines with no separators and closes the stream.
            String strResult = manager.readStream(in);
            Message message = handler.obtainMessage(80005);
            message.obj = strResult;
            message.sendToTarget();
        }
    }
}
