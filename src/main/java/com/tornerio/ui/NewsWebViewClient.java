/*
 * WebViewClient for the news detail page: once a page finishes, it lets the WebView load network
 * images again and dismisses the activity's loading dialog.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerio.utils.Logger;

class NewsWebViewClient  extends WebViewClient {
	final NewsDetailInfoActivity activity;

	NewsWebViewClient(NewsDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Network images stay blocked until the page finishes loading, so the text renders first.
		activity.webSettings.setBlockNetworkImage(false);
		activity.loadingDialog.dismiss();
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("testTimeout", "onPageStarted...........");
		super.onPageStarted(view, url, favicon);
	}
}
