/*
 * Shows company details for the account whose id arrives as the "Aid" intent extra. onCreate sets
 * the layout first, since initViews looks up its views there. initViews binds the title, the back
 * button and six text fields, then calls loadCompanyInfo. That method shows a loading dialog and
 * requests the company info URL, and the reply goes to a CompanyInfoCallback3 that holds this
 * activity. onClick handles only the back button.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class MyCompanyInfoActivity extends CommonBaseActivity implements View.OnClickListener {

	private TextView titleView;
	TextView companyNameView,industryView,addressView,introduceView,createTimeView,keywordsView;
	RefreshLoadingDialog loadingDialog;
	private String accountId;
	
	private ImageView backButton;

	private void initViews() {
		loadingDialog = new RefreshLoadingDialog(this);
		
		accountId= getIntent().getStringExtra("Aid");
		titleView = (TextView) findViewById(R.id.back_name);
		titleView.setText("公司信息");
		backButton = (ImageView) findViewById(R.id.imageView_back);
		backButton.setOnClickListener(this);

		// 公司名称
		companyNameView = (TextView) findViewById(R.id.companyName);
		// 公司成立时间
		createTimeView = (TextView) findViewById(R.id.create_time);
		// 公司的行业
		industryView = (TextView) findViewById(R.id.industry_name);
		// 公司的关键词
		keywordsView = (TextView) findViewById(R.id.product_keywords_name);
		// 公司的地址
		addressView = (TextView) findViewById(R.id.companyAddress);
		// 公司介绍
		introduceView = (TextView) findViewById(R.id.create_introduce);

		loadCompanyInfo();
	}
	
	
	private void loadCompanyInfo() {
		
		loadingDialog.show();
		
		// An id of "88" gives companyInfoUrl + "AccountID=88"; a missing extra appends "null".
		String urlStr= ApiUrls.companyInfoUrl + "AccountID="+accountId;
		Logger.info("msg", ">>>>>>urlstr==="+urlStr);
		HttpExecutor.getInstance().requestString(
						urlStr, new CompanyInfoCallback3(this));
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_companyinfo_layout);
		initViews();
	}

}
