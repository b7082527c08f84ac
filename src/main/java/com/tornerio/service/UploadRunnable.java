/*
 * Captures one HttpPostFormService.postForm call with its URL, params, files map and context at
 * construction, so the post can be queued and run later. run() only forwards these captured values
 * to the service.
 */
package com.tornerio.service;

import android.content.Context;

import java.util.Map;

class UploadRunnable implements Runnable {
    final String url;
    final Map params;
    final Map files;
    final Context context;
    final HttpPostFormService service;

    UploadRunnable(HttpPostFormService service, String url, Map params,
                          Map files, Context context) {
        this.service = service;
        this.url = url;
        this.params = params;
        this.files = files;
        this.context = context;
    }

    @Override
    public void run() {
        service.postForm(url, params, files, context);
    }
}
