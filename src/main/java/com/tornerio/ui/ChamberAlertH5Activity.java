package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.LinkedList;

/**
 * 商会H5界面
 */
public class ChamberAlertH5Activity extends CommonBaseActivity implements
		View.OnClickListener {
	private String pageUrl;
	private String pageTitle;
	private String orderListUrl;
	TextView titleView;
	WebView webView;
	WebSettings webSettings;
	ProgressBar progressBar;
	LinkedList<String> titleHistory = new LinkedList<String>();// 用于返回时当标题文字
	private ImageView backImage;
	Handler handler = new ChamberAlertH5Activity$3(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 17:
			if (webView != null)
				webView.reload();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_tv:
			titleView.setText(getResources().getString(R.string.all_orderlist));
			findViewById(R.id.title_right_tv).setVisibility(View.GONE);
			webView.loadUrl(orderListUrl);
			break;
		case R.id.imageView_back:
			if (webView != null) {
				if (webView.canGoBack()) {
					if (titleView
							.getText()
							.toString()
							.equals(getResources().getString(
									R.string.my_order)))
						findViewById(R.id.title_right_tv).setVisibility(
								View.VISIBLE);
					else
						findViewById(R.id.title_right_tv).setVisibility(
								View.GONE);

					if (webView.canGoBackOrForward(-2)) {
						webView.goBackOrForward(-2);
					} else {
						webView.goBack();
					}
					if (titleHistory != null && titleHistory.size() > 0) {
						titleHistory.removeLast();
					}
					if (titleHistory != null && titleHistory.size() > 0) {
						titleView.setText(titleHistory.getLast());
					}
				} else {
					finish();
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chamber_alert_h5);

		pageTitle = getIntent().getStringExtra("title");
		pageUrl = getIntent().getStringExtra("url");

		if (pageTitle != null
				&& pageTitle.equals(getResources().getString(R.string.my_order))) {
			orderListUrl = getIntent().getStringExtra("url2");
			((TextView) findViewById(R.id.title_right_tv)).setText(getResources().getString(R.string.all_orderlist));
			findViewById(R.id.title_right_tv).setOnClickListener(this);
		}
		backImage = (ImageView) this.findViewById(R.id.imageView_back);

		progressBar = (ProgressBar) findViewById(R.id.comment_progress);
		titleView = (TextView) findViewById(R.id.back_name);
		webView = (WebView) findViewById(R.id.webview);
		webView.addJavascriptInterface(new ChamberAlertH5Activity$JsObject(this), "jsObject");

		webView.setVerticalScrollbarOverlay(true);

		webSettings = webView.getSettings();
		if (pageTitle != null
				&& pageTitle.equals(getResources().getString(R.string.help))) {
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
		}

		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new ChamberAlertH5Activity$1(this));
		webView.setWebChromeClient(new ChamberAlertH5Activity$2(this));
		webView.loadUrl(pageUrl);

		backImage.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.clearCache(true);
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				if (titleView.getText().toString()
						.equals(getResources().getString(R.string.my_order)))
					findViewById(R.id.title_right_tv).setVisibility(
							View.VISIBLE);
				else {
					findViewById(R.id.title_right_tv).setVisibility(View.GONE);
				}
				if (titleHistory != null && titleHistory.size() > 0) {
					titleHistory.removeLast();
				}
				if (titleHistory != null && titleHistory.size() > 0) {
					titleView.setText(titleHistory.getLast());
				}
				webView.goBack();
			} else {
				finish();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
