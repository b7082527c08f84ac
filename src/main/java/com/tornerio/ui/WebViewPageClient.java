/*
 * WebViewClient for CreateCompanyInfoActivity. When a page finishes loading, it dismisses the
 * activity's loading dialog and lets the given WebSettings load network images again.
 */
package com.tornerio.ui;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
	final CreateCompanyInfoActivity activity;
	final WebSettings settings;

	WebViewPageClient(CreateCompanyInfoActivity companyInfoActivity,
			WebSettings webSettings) {
		activity = companyInfoActivity;
		settings = webSettings;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		// loadingDialog must be non-null by the time any page finishes.
		activity.loadingDialog.dismiss();
		settings.setBlockNetworkImage(false);
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		super.onPageStarted(webView, url, bitmap);
	}
}
