/*
 * Shows a WebView page whose address depends on how the screen was opened. When a joinCompanyUrl
 * extra is present and the session's audit status is non-empty, it loads the admin review page.
 * When the TongShiQuan extra equals "tongshiquan", it loads the community management page;
 * otherwise it loads the company information page. onCreate and onClick test the same two
 * conditions in the same order. So the back icon does nothing on the review page, closes the
 * screen when opened from the community flow, and does nothing in the default case.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class CreateCompanyInfoActivity extends CommonBaseActivity implements View.OnClickListener {
	private ImageView backView;
	private TextView titleView;
	/**
	 * onCreate replaces this with the Intent extra, which may be null; a null value skips the
	 * review branch in both onCreate and onClick.
	 */
	private String joinCompanyUrl = "";//管理员审核页面的url
	RefreshLoadingDialog loadingDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			if(joinCompanyUrl!=null&&UserSession.getInstance().auditStatus.length()>0){
				//管理员审核时不处理
			}else if(getIntent().getStringExtra("TongShiQuan")!=null
					&&"tongshiquan".equals(getIntent().getStringExtra("TongShiQuan"))){//同事圈进入时关闭界面
				finish();
			}
			break;

		default:
			break;
		}


	}
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_company_info);
        backView = (ImageView) findViewById(R.id.imageView_back);
        backView.setOnClickListener(this);
        joinCompanyUrl = getIntent().getStringExtra("joinCompanyUrl");
        loadingDialog = new RefreshLoadingDialog(this);
		loadingDialog.show();
        WebView  webView =   (WebView) this.findViewById(R.id.webview);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);  //设置js
		setting.setAllowFileAccess(true);
		setting.setBlockNetworkImage(true);//webview加载图片的时候最后加载
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 设置布局算法
		titleView = (TextView) findViewById(R.id.back_name);
		titleView.setText(getResources().getString(R.string.improvement_enterprise_information));
		Logger.info("CompanyInfo", "joinCompanyUrl=="+joinCompanyUrl);
		
        if(joinCompanyUrl!=null&&UserSession.getInstance().auditStatus.length()>0){
        	   webView.loadUrl(joinCompanyUrl);
        	   titleView.setText("管理员审核");
        	   Logger.info("CompanyInfo", "管理员审核=URL=="+joinCompanyUrl);
        }else if(getIntent().getStringExtra("TongShiQuan")!=null
        		&&"tongshiquan".equals(getIntent().getStringExtra("TongShiQuan"))){//同事圈转过来的企业升级数据
			Logger.error("CompanyInfo","同事圈管理==="+ApiUrls.communityManageUrl+UserSession.getInstance().circleUserId);
			// The session's circle or customer ID is appended straight onto the base URL, so an
			// empty ID loads the bare base URL.
			webView.loadUrl(ApiUrls.communityManageUrl+UserSession.getInstance().circleUserId);
		}else{//正常的企业升级数据
        	webView.loadUrl(ApiUrls.companyInfoUrl+UserSession.getInstance().userCustomerId);
		}
        
        // The page client is attached after loadUrl starts and is handed the same WebSettings
        // instance configured above.
        WebViewPageClient webViewPageClient = new WebViewPageClient(this,setting);
    	webView.setWebViewClient(webViewPageClient);//改变WebView默认行为
    }
	
	/**
	 * Returns true for every key, so every key event stops here; only the back key acts. It closes
	 * the screen even on the review page, where the back icon does nothing.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按返回键时关闭当前界面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    finish();
		}
			return true;
		}
    
}
