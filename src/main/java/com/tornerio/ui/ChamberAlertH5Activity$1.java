package com.tornerio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChamberAlertH5Activity$1 extends WebViewClient {
    final ChamberAlertH5Activity activity;

    ChamberAlertH5Activity$1(ChamberAlertH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webSettings.setBlockNetworkImage(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean flag = false;

        if (url.startsWith("alipays:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri
                    .parse(url));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return flag;
    }
}
