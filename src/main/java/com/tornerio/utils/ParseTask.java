/*
 * Worker task behind HttpExecutor.requestObject: it opens the URL's stream, reads it into a
 * String, parses that JSON into the type the TypedTask names, and posts the outcome to the main
 * thread. A parsed object goes to handle; a missing stream and any read or parse exception both go
 * to execute, so the callback cannot tell them apart.
 */
package com.tornerio.utils;

import com.alibaba.fastjson.JSON;
import com.galvanix.ichat.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

class ParseTask implements Runnable {

    private String url;

    TypedTask callback;

    final HttpExecutor executor;

    public ParseTask(HttpExecutor executor, String url, TypedTask callback) {
        super();
        this.executor = executor;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {

        InputStream in = HttpHelper.getInstance().openStream(url);

        if (in == null) {
            executor.mainHandler.post(new NullStreamNotifier(this));
            return;
        }

        try {

            String result = StringUtils.initVariableStream(in);

            Logger.debug("abc", "getResult:" + result);

            Object object = JSON.parseObject(result, callback.getType());

            executor.mainHandler.post(new ParseSuccessNotifier(this, object, result));

        } catch (Exception e) {
            e.printStackTrace();

            executor.mainHandler.post(new FailureNotifier(this));

        } finally {

            // Runs on every path after the stream opened, so it is closed even when parsing
            // throws.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
