/*
 * Shows a web page named by the "title" and "url" intent extras, with a title bar that follows the
 * page titles and a back button that walks the web history. onReceivedTitle appends each title to
 * titleHistory. The back image and the back key remove the newest title and show the one before it
 * as the WebView goes back. Page script calls into JsObject, registered as "jsObject". Each bridge
 * call can pop the page and open a native screen: company info, chat, personal info or login, or a
 * payment screen started with request code 17. When that payment screen returns, onActivityResult
 * reloads the page.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.bean.WebCallBackBean;
import com.tornerio.utils.Logger;

import java.util.LinkedList;

/**
 * 商会H5界面
 */
public class ChamberAlertH5Activity extends CommonBaseActivity implements
		View.OnClickListener {
	private String pageUrl;
	private String pageTitle;
	/**
	 * Set only when the title extra equals my_order; that is also the only case where
	 * title_right_tv gets a click listener that loads this URL.
	 */
	private String orderListUrl;
	TextView titleView;
	WebView webView;
	WebSettings webSettings;
	ProgressBar progressBar;
	/**
	 * Works as a stack. With titles A, B, C recorded, going back removes C and shows B. A title
	 * reported twice is stored twice.
	 */
	LinkedList<String> titleHistory = new LinkedList<String>();// 用于返回时当标题文字
	private ImageView backImage;
	/**
	 * Used only to post the delayed hide of the progress bar; handleMessage adds nothing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 17 is used by all three payment bridge methods, so the page is reloaded
		// after any of them returns, whatever the resultCode.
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
			// The button hides itself once the order list is requested; onReceivedTitle and the
			// back handlers decide when it shows again.
			titleView.setText(getResources().getString(R.string.all_orderlist));
			findViewById(R.id.title_right_tv).setVisibility(View.GONE);
			webView.loadUrl(orderListUrl);
			break;
		case R.id.imageView_back:
			if (webView != null) {
				if (webView.canGoBack()) {
					// The right button's visibility is decided from the title shown before
					// navigating.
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

					// Steps back two entries when the history allows it, otherwise one. With
					// history A, B, C on C, this lands on A, yet titleHistory still drops only one
					// entry.
					if (webView.canGoBackOrForward(-2)) {
						webView.goBackOrForward(-2);
					} else {
						webView.goBack();
					}
					// Removes the current title, then shows the new last one. The second size
					// check is needed because the list may be empty after the removal, in which
					// case the text stays as it was.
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
		// Registered before the first loadUrl so that the first page's script can reach jsObject.
		webView.addJavascriptInterface(new JsObject(this), "jsObject");

		webView.setVerticalScrollbarOverlay(true);

		webSettings = webView.getSettings();
		// Zoom controls are enabled only for the help page.
		if (pageTitle != null
				&& pageTitle.equals(getResources().getString(R.string.help))) {
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
		}

		webSettings.setJavaScriptEnabled(true);
		// Network images are blocked while the first page loads and unblocked in onPageFinished;
		// nothing blocks them again, so later pages load images at once.
		webSettings.setBlockNetworkImage(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webSettings.setBlockNetworkImage(false);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag = false;

				// An alipays: URL is handed to the system as a VIEW intent. The method returns
				// true even if no app handles the intent and the exception is only printed, so the
				// WebView never loads it. Every other URL returns false and loads in the WebView.
				if (url.startsWith("alipays:")) {
					Intent intent = new Intent("android.intent.action.VIEW", Uri
							.parse(url));
					try {
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				return flag;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The bar is made visible on every update and hidden 500 ms after progress reaches
				// 100.
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
				if (progress == 100) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
						}
					}, 500L);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleView.setText(title);
				titleHistory.add(title);
				// When the my_order title arrives, the right button is shown and the WebView
				// immediately goes back one entry.
				if (title.equals(getResources()
						.getString(R.string.my_order))) {
					findViewById(R.id.title_right_tv).setVisibility(View.VISIBLE);
					webView.goBack();
				} else {
					findViewById(R.id.title_right_tv).setVisibility(View.GONE);
				}
			}
		});
		webView.loadUrl(pageUrl);

		backImage.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// After the WebView is destroyed, the field is nulled so the null check in onClick
			// skips later taps.
			webView.clearCache(true);
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as the back image but always steps back exactly one entry. Returning false
		// keeps the key from reaching super.onKeyDown.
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

	/**
	 * Bridge methods are called by the WebView's JavaScript bridge thread, not the UI thread, so
	 * every WebView call is posted to the view. The start of the native screen does not wait for
	 * the posted goBack.
	 */
	public static class JsObject {
	    final ChamberAlertH5Activity activity;
	    public JsObject(ChamberAlertH5Activity activity){
	        this.activity = activity;
	    }


		@JavascriptInterface
		public void getMessage(String isEnabled, int userRole, String jsonStr) {
			activity.webView.post(new Runnable() {
				@Override
				public void run() {
					activity.webView.goBack();
				}
			});
			// Only the first row of the parsed table is read, for both roles. Any other userRole
			// starts nothing, but the page still goes back.
			WebCallBackBean webc = JSONObject.parseObject(jsonStr, WebCallBackBean.class);
			Intent intent = new Intent();
			switch (userRole) {
			case 1:// 会员企业
				intent.setClass(activity, SearchCompanyInfomationActivity.class);

				org.json.JSONObject js = new org.json.JSONObject();
				try {
					// Builds the "companyBean" string. LegalPersonName is taken from the customer
					// name, and CompanyID is made a string by concatenating it with "".
					js.put("CompanyAddress", webc.getTable().get(0)
							.getCompanyAddress());
					js.put("MobilePhone", webc.getTable().get(0)
							.getMobilePhone());
					js.put("LegalPersonName", webc.getTable().get(0)
							.getUserCustomerName());
					js.put("CompanyName", webc.getTable().get(0)
							.getCompanyName());
					js.put("CompanyID", webc.getTable().get(0).getCompanyID()
							+ "");
					js.put("BgImageUrl",
							"http://img.chamber.example/weixinstore/20160415/b_617_201604151050261212.jpg");
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}

				intent.putExtra("companyBean", js.toString());
				activity.startActivity(intent);

				break;
			case 2:// 会员个人
				intent.setClass(activity, ChatFriendMessageActivity.class);

				// othersId and othersName both carry the customer name. A null head image is sent
				// as an empty string.
				intent.putExtra("othersId", webc.getTable().get(0).getUserCustomerName());
				intent.putExtra("othersName", webc.getTable().get(0).getUserCustomerName());
				intent.putExtra(
						"headimg",
						webc.getTable().get(0).getHeadImg() != null ? webc
								.getTable().get(0).getHeadImg() : "");
				intent.putExtra("UserCustomerId", webc.getTable().get(0).getUserCustomerId());
				intent.putExtra("AccountID", webc.getTable().get(0).getAccountID()
						);
				activity.startActivity(intent);
				break;

			}

		}

		// 获取用户信息用，进入相应的界面
		@JavascriptInterface
		public void getZuJiUserInfo(String UserCustomerId) {
			activity.webView.post(new Runnable() {
				@Override
				public void run() {
					activity.webView.goBack();
				}
			});

			// An empty id starts nothing, but the goBack above is already posted. The login flag
			// chooses between the personal info screen and the login screen.
			if (!StringUtils.isEmpty(UserCustomerId)) {
				Intent intent = new Intent();
				if (MChatApplication.getInstance().isLogin) {

					intent.setClass(activity, PersonanInformationActivity.class);
					intent.putExtra("UserCustomerId", UserCustomerId);
				} else
					intent.setClass(activity, LoginNewActivity.class);
				activity.startActivity(intent);
			}
		}

		// 跳去支付的,有起始页的
		@JavascriptInterface
		public void sendUserPay(String isEnabled, int userRole, String jsonStr) {
			Logger.info("msg", ">>>>>>>>>=sendUserPay===");
			// Unlike sendDetailPay and sendPay, this one leaves the page where it is. All three
			// pass jsonStr unchanged as "order" and ignore isEnabled and userRole.
			Intent intent = new Intent(activity,Order_PayMent_Mode_Activity.class);
			intent.putExtra("order", jsonStr);
			activity.startActivityForResult(intent, 17);
		}

		// 跳去支付的,没起始页的
		@JavascriptInterface
		public void sendDetailPay(String isEnabled, int userRole, String jsonStr) {
			activity.webView.post(new Runnable() {
				@Override
				public void run() {
					activity.webView.goBack();
				}
			});
			Intent intent = new Intent(activity,Order_PayMent_Mode_Activity.class);
			intent.putExtra("order", jsonStr);
			activity.startActivityForResult(intent, 17);
		}

		// 跳去支付的
		@JavascriptInterface
		public void sendPay(String isEnabled, int userRole, String jsonStr) {
			activity.webView.post(new Runnable() {
				@Override
				public void run() {
					activity.webView.goBack();
				}
			});
			Intent intent = new Intent(activity,Order_PayMent_Mode_Activity.class);
			intent.putExtra("order", jsonStr);
			activity.startActivityForResult(intent, 17);
		}
	}
}
