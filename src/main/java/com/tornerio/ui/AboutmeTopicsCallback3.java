/*
 * Handles the reply of an HTTP request made for AboutmeTopicsActivity: onSuccess casts the result
 * to a String and passes it to onResult.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class AboutmeTopicsCallback3 extends HttpCallback {
    final AboutmeTopicsActivity activity;

    AboutmeTopicsCallback3(AboutmeTopicsActivity aboutmetopicsactivity) {
        super();
        activity = aboutmetopicsactivity;
    }

    public void onResult(String s) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object obj) {
        onResult((String) obj);
    }
}
