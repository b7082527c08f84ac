/*
 * WebViewClient for BusinessMsgSendActivity's web view that keeps every link inside the view and
 * ties the waiting dialog to page completion. Each finished page turns network image loading back
 * on, whatever block was set before.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerio.utils.Logger;

/**
 * Page load callback: re-enables network images and dismisses the waiting dialog once the page has loaded.
 */
class PageLoadClient extends WebViewClient {

    private final BusinessMsgSendActivity activity;

    PageLoadClient(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.error("lzy", "onPageFinished===========" + url);
        activity.webSettings.setBlockNetworkImage(false);
        // Every branch, whether the item id is null, "-1", "-2", a news entry or any other id,
        // ends in the same dismissal. The guard leaves a finishing activity, or a missing or
        // hidden dialog, untouched.
        if (BusinessMsgSendActivity.shangqingId == null || BusinessMsgSendActivity.shangqingId.equals("-1")) {
            if (!activity.isFinishing() && activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
                activity.waitingDialog.dismiss();
            }
        } else if (BusinessMsgSendActivity.shangqingId != null && BusinessMsgSendActivity.shangqingId.equals("-2")) {
            if (!activity.isFinishing() && activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
                activity.waitingDialog.dismiss();
            }
        } else {
            String isFromNews = activity.getIntent().getStringExtra("isFromNews");
            if ("yes".equals(isFromNews)) {
                if (!activity.isFinishing() && activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
                    activity.waitingDialog.dismiss();
                }
            } else {
                if (!activity.isFinishing() && activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
                    activity.waitingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("testTimeout", "onPageStarted...........");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL, whatever its scheme, is loaded in this same view, and returning true tells
        // the WebView the load is already handled.
        view.loadUrl(url);
        return true;
    }
}
