/*
 * WebViewClient for MyCollegeDetailActivity that, once a page finishes loading, lets the WebView
 * load network images, shows the message list and schedules message 1002 on the activity's
 * handler.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerio.utils.Logger;

class CollegeWebViewClient extends WebViewClient {
    final MyCollegeDetailActivity activity;

    CollegeWebViewClient(MyCollegeDetailActivity mycollegedetailactivity) {
        super();
        activity = mycollegedetailactivity;
    }


    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.webSettings.setBlockNetworkImage(false);
        activity.messageListView.setVisibility(View.VISIBLE);
        // Message 1002 reaches the activity handler 100 milliseconds later, not synchronously
        // inside this callback.
        activity.handler.sendEmptyMessageDelayed(1002, 100L);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        Logger.debug("testTimeout", "onPageStarted...........");
        super.onPageStarted(webview, s, bitmap);
    }
}
