/*
 * HTTP callback for ArticlePublishActivity. It casts a successful response to String and passes it
 * to onText; both onText and onError do nothing.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

class ArticlePublishCallback extends HttpCallback {
    final ArticlePublishActivity activity;

    ArticlePublishCallback(ArticlePublishActivity activity) {
        this.activity = activity;
    }

    public void onText(String response) {
    }

    @Override // com.tornerio.utils.HttpCallback
    public void onSuccess(Object response) {
        onText((String) response);
    }

    @Override // com.tornerio.utils.HttpCallback
    public void onError() {
    }
}
