package com.tornerio.ui;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the loading dialog when the page finishes and then allows network images.
 */
class WebViewPageClient extends WebViewClient {
	final CreateCompanyInfoActivity activity;
	final WebSettings settings;

	WebViewPageClient(CreateCompanyInfoActivity createcompanyinfoactivity,
			WebSettings websettings) {
		activity = createcompanyinfoactivity;
		settings = websettings;
	}

	@Override
	public void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
		activity.loadingDialog.dismiss();
		// Images are blocked until the page finishes, so the text shows first; images then load.
		settings.setBlockNetworkImage(false);
	}

	@Override
	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
	}
}
