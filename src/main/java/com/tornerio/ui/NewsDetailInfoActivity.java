/*
 * Opens the notice page from the server in a WebView with JavaScript on and network images
 * blocked. A loading dialog is shown before the page starts to load. Back first steps through the
 * page's own history, and only closes the screen when that history is empty.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

/**
 * 通知详情: shows the notice whose id comes as the "TongZhiID" extra (a push, the home page's
 * notices) in a web view. Pictures load after the text, when NewsWebViewClient sees the page
 * finished.
 */
public class NewsDetailInfoActivity extends CommonBaseActivity implements View.OnClickListener {

	RefreshLoadingDialog loadingDialog;
	WebSettings webSettings;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail_info);
		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("通知详情");

		webView = (WebView) findViewById(R.id.news_detail_webview);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Until this flag is cleared again on these settings, pictures in the page stay unloaded.
		webSettings.setBlockNetworkImage(true);
		webView.setWebViewClient(new NewsWebViewClient(this));

		loadingDialog = new RefreshLoadingDialog(this);
		loadingDialog.show();
		// The id is appended as given. Without a TongZhiID extra the query carries the text null.
		webView.loadUrl(ApiUrls.NOTICE_DETAIL_URL + "TongZhiID=" + getIntent().getStringExtra("TongZhiID"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_iv) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Overriding back keeps links followed inside the notice from closing the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
