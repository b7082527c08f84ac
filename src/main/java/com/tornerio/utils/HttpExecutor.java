/*
 * Runs HTTP requests off the main thread and brings their results back to it: each public method
 * wraps its arguments in a task and hands it to a shared pool of three threads, and the tasks post
 * their outcome through mainHandler so callbacks may touch the UI. One instance is shared through
 * getInstance.
 */
package com.tornerio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpExecutor {

    private static HttpExecutor instance;
    /**
     * Bound to the main looper; RequestTask and ParseTask post their notifiers here, so their
     * callbacks run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three requests run at once; further ones wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    private HttpExecutor() {

    }

    public static HttpExecutor getInstance() {

        // Double-checked creation: only the first caller inside the synchronized block builds the
        // instance.
        if (instance == null) {
            synchronized (HttpExecutor.class) {
                if (instance == null) {
                    instance = new HttpExecutor();
                }
            }
        }

        return instance;

    }

    public void requestString(final String url, HttpCallback callback) {

        executor.execute(new StringRequestTask(this, url, callback));

    }

    /**
     * The same request for a Volley listener: it gets the answer's text; a failed request is
     * ignored.
     */
    public void requestString(String url, final com.android.volley.Response.Listener<String> listener) {

        requestString(url, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        });

    }

    public void requestObject(String url, TypedTask task) {

        executor.execute(new ParseTask(this, url, task));

    }

    public void postRequest(final String url, final String param, HttpCallback callback) {

        executor.execute(new RequestTask(this, url, param, callback));

    }

    public void requestWithParams(String url, Map<String, String> params, final Context ctx, HttpCallback callback) {

        executor.execute(new ParamsRequestTask(this, url, params, ctx, callback));

    }

    /**
     * A request callback that only takes the answer's text; a failed request is ignored.
     */
    public abstract static class ResponseCallback extends HttpCallback<String> {

        public abstract void onResponse(String response);

        @Override
        public void onSuccess(String response) {
            onResponse(response);
        }

        @Override
        public void onError() {
        }
    }

}
