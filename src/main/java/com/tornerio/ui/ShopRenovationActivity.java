/*
 * Store template picker. Every onResume requests the template list through HttpExecutor, and
 * RenovationLoadCallback receives the response. startTemplate asks the server to enable the entry
 * at selectedIndex. The back icon returns that entry's template ID as "rid" with result code 8888.
 * templates and selectedIndex are package-visible, so the same-package callbacks and
 * ShopRenovationHandler can read and write them.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.ShopTemplateAdapter;
import com.tornerio.bean.ShopRenovation;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

public class ShopRenovationActivity extends CommonBaseActivity implements View.OnClickListener{

	Context context =this;
	private ImageView backImage;

	private TextView rightText;
	private TextView backNameText;

	//模板列表
	RecyclerView templateRecyclerView;
	ShopTemplateAdapter templateAdapter;
	String shopId="";
	/**
	 * Index into templates, starting at the first entry. It must be below templates.size() before
	 * startTemplate runs.
	 */
	int selectedIndex =0;
	List<ShopRenovation.TypesEntity.TemplatesEntity> templates;
	public Handler handler = new ShopRenovationHandler(this);



	/**
	 * Throws if templates is empty or selectedIndex is out of range. The URL appends
	 * methodData=StartTemplate, the customer ID, the user key, TemplateID and className to
	 * storeApiUrl.
	 */
	final void startTemplate() {

		String requestUrl = ApiUrls.storeApiUrl
				+ "methodData=StartTemplate&UserCustomerId="
				+ UserSession.getInstance().userCustomerId + "&UserKey="
				+ MChatApplication.getInstance().UserKey
				+ "&TemplateID="
				+ templates.get(selectedIndex).getTemplateID()+
				"&className="+templates.get(selectedIndex).getClassName();

		HttpExecutor.getInstance().requestString(requestUrl,
				new TemplateSelectCallback(this));
	}



	private void fetchUrl(String url) {
		// The response goes to RenovationLoadCallback, which is bound to this activity.
		HttpExecutor.getInstance().requestString(url,
				new RenovationLoadCallback(this));
	}

	/**
	 * 加载模板
	 */
	private void requestTemplates() {
		// The query string starts directly after storeApiUrl and ends with methodData=GetTemplate.
		String getTemplateUrl = ApiUrls.storeApiUrl + "UserCustomerId="
				+ UserSession.getInstance().userCustomerId + "&UserKey="
				+ MChatApplication.getInstance().UserKey + "&methodData=GetTemplate";// 模板列表地址
		fetchUrl(getTemplateUrl);
	}


	private void initViews() {
		// Created empty so the size check in onClick holds before the first load finishes.
		templates = new ArrayList<ShopRenovation.TypesEntity.TemplatesEntity>();

		backNameText = (TextView) findViewById(R.id.back_name);
		backNameText.setText("店铺模版");

		rightText = (TextView) findViewById(R.id.title_right_tv);

		backImage = (ImageView) findViewById(R.id.imageView_back);

		backImage.setOnClickListener(this);

		//模板列表
		templateRecyclerView = (RecyclerView) findViewById(R.id.shop_renovationtop_recyclerview);
			// Two-column vertical grid. No adapter is attached here.
			final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		templateRecyclerView.setLayoutManager(layoutManager);


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageView_back:
				Intent intent = new Intent();

				// Before any templates have loaded there is no template to report: it just leaves.
				if (selectedIndex < templates.size()) {
					intent.putExtra("rid", String.valueOf(templates.get(selectedIndex).getTemplateID()));
					// Uses 8888 as the result code rather than RESULT_OK.
					ShopRenovationActivity.this.setResult(8888, intent);
				}
				finish();

				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoprenovation_layout);

		Intent intent = getIntent();
		shopId= intent.getStringExtra("shopId");

		initViews();
	}

	/**
	 * Reloads the template list on every resume, including each return to this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//加载模板
		requestTemplates();

	}
	
}
