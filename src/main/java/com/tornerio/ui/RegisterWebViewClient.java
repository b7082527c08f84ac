/*
 * Turns off the block-network-image setting on the activity's WebSettings each time a page
 * finishes loading. Page starts are only logged before the default WebViewClient handling runs.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerio.utils.Logger;

class RegisterWebViewClient extends WebViewClient {

	final RegisterActivity activity;

	RegisterWebViewClient(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webSettings.setBlockNetworkImage(false);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("testTimeout", "onPageStarted...........");
		super.onPageStarted(view, url, favicon);
	}

}
