/*
 * Once the detail web page finishes loading, allows network images again and shows the comment
 * list. It then posts message 1002 to the activity's handler after 100 ms.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerio.utils.Logger;

/**
 * Shows the comment list and loads comments once the detail page has loaded.
 */
class DetailWebViewClient extends WebViewClient {

    final ShangyezixunDetailActivity activity;

    DetailWebViewClient(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webSettings.setBlockNetworkImage(false);
        activity.listView.setVisibility(View.VISIBLE);
        // Message 1002 builds the comment-list URL from shangqingId in ShangyezixunDetailHandler.
        activity.handler.sendEmptyMessageDelayed(1002, 100);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("testTimeout", "onPageStarted...........");
        super.onPageStarted(view, url, favicon);
    }
}
