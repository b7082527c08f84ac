/*
 * Shows product search results in a WebView. onCreate reads the "url" and "key" extras and
 * URL-decodes the key, then initViews sets a title from the key, exposes a JavaScript bridge named
 * "jsObject" and loads the url. parseShangQingId URL-decodes a string and stores its ShangQingID
 * parameter in a field. The last step of onCreate builds shangQingUrl from whatever shangQingId
 * holds at that moment.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FindProductSearchActivity extends CommonBaseActivity implements View.OnClickListener {
    MChatApplication app;
    private Context context;
    private MyTextView titleView;
    private WebView webView;
    private String url;
    private ImageView moreButton;

    private String shangQingUrl;
    private String shangQingId;
    WebSettings webSettings;

    RefreshLoadingDialog loadingDialog;
    private String searchKey;

    /*
     * 截取从 start 开始到下一个 & 之前的参数内容
     */
    private String extractParam(String source, int start, int end, boolean skipFirst) {
        // Scans from start+1 until it meets '&' or reaches end. With skipFirst false it returns
        // source.substring(start, index). For "a=1&ShangQingID=42&x=y", start is 4+12=16, the scan
        // stops at the '&' at 18, and the result is "42". A negative start gives "".
        if (start < 0) {
            return "";
        }
        int index = start + 1;
        while (index < end) {
            if (source.charAt(index) == '&') {
                break;
            }
            index++;
        }
        if (skipFirst) {
            --index;
            return source.substring(start + 1, index);
        } else {
            return source.substring(start, index);
        }
    }


    private void initViews() {
        titleView = (MyTextView) findViewById(R.id.back_name);
        String title = "";

        // Keys longer than five characters are cut to five plus "...", so "abcdefg" shows as
        // "搜索-abcde...".
        if (searchKey.length() > 5) {
            title = "搜索-" + searchKey.substring(0, 5) + "...";
        } else {
            title = "搜索-" + searchKey;
        }
        titleView.setText(title);

        moreButton = (ImageView) findViewById(R.id.imageview_more);
        moreButton.setVisibility(View.GONE);

        findViewById(R.id.business_msg_send_back).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.find_product_search_webview);
        // 方便js调用java的方法
        ProductSearchActivityRef ref = new ProductSearchActivityRef(this);
        // The bridge object is built with this activity, and page scripts see it under the name
        // "jsObject".
        webView.addJavascriptInterface(ref, "jsObject");
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // Network images are blocked at this point, even though the automatic image loading flag
        // is set a few lines below.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);

        // 加载时自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new ProductSearchWebViewClient(this));
        Logger.info("aaaaaaaaa", "mLoadUrl = " + url);
        webView.loadUrl(url);
    }

    /*
     * 调用java获取产品供应列表中商家的商情ID
     */
    final void parseShangQingId(String value) {
        try {
            // Decoding first turns escapes such as %3D back into '=', so indexOf can find
            // "ShangQingID=". If decoding throws, the catch runs the same extraction on the
            // undecoded value.
            value = URLDecoder.decode(value, "UTF-8");
            int length = value.length();
            value = extractParam(value, value.indexOf("ShangQingID=") + 12, length, false);
            this.shangQingId = value;
        } catch (Exception e) {
            e.printStackTrace();
            int length = value.length();
            value = extractParam(value, value.indexOf("ShangQingID=") + 12, length, false);
            this.shangQingId = value;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_msg_send_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_space_search_layout);

        app = (MChatApplication) getApplicationContext();
        context = this;
        Intent intent = getIntent();
        String startUrl = intent.getStringExtra("url");
        searchKey = intent.getStringExtra("key");

        try {

            // If the encoding is unsupported, searchKey keeps its raw form.
            searchKey = URLDecoder.decode(searchKey, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        url = startUrl;
        loadingDialog = new RefreshLoadingDialog(this);
        initViews();

        // shangQingId is read as it stands after initViews, since nothing in onCreate has set it
        // before this point.
        shangQingUrl = ApiUrls.SHANG_QING_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&ShangQingID=" + shangQingId;
        Logger.info("msg", ">>>>>>>>>>>shangqingurl===" + shangQingUrl);

    }

}
