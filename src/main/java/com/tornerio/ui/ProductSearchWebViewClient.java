/*
 * Ties the product search WebView's page loads to FindProductSearchActivity. The loading dialog is
 * shown when a page starts and dismissed when it finishes. On finish, any URL containing
 * "ShangQingID" is handed to parseShangQingId, and network images are allowed to load.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerio.utils.Logger;

/** 产品搜索页面的网络视图监听器 */
class ProductSearchWebViewClient extends WebViewClient
{
    ProductSearchWebViewClient(FindProductSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        Logger.debug("aaaaaaaaaa", "onPageStarted..........." + url);
        // The isShowing check keeps a second page start, such as a redirect, from showing the
        // dialog again.
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        Logger.debug("aaaaaaaaaa", "onPageFinished..........." + url);
        if (url.contains("ShangQingID"))
        {
            activity.parseShangQingId(url);
        }

        // Network images are unblocked after every finished page, so from the first finished load
        // on they are no longer held back.
        activity.webSettings.setBlockNetworkImage(false);

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
    }

    final FindProductSearchActivity activity;
}
