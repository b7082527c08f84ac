/*
 * Shows one news website's list page: onCreate reads the industry id, website id, website name and
 * home URL from intent extras, puts the name in the title bar and queues message 10002 on a
 * WebSiteHandler that holds this activity. The back button finishes the activity, and the computer
 * button opens the home URL in an outside viewer.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.NewsListAdapter;
import com.tornerio.service.NetworkTaskManager;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class Shangyezixun_WebSite_Activity extends CommonBaseActivity implements View.OnClickListener{
	private ImageView backButton,computerButton;
	TextView hintText;
	private TextView backNameView;
	ListView listView;
	Context context = this;
	NewsListAdapter newsAdapter;
	ArrayList<Map<String, ArrayList<Map<String, String>>>> groupList;
	String industryId = "",webSiteId="";
	private String homeUrl="";
	NetworkTaskManager taskManager;
	
	@SuppressLint("HandlerLeak") Handler handler=new WebSiteHandler(this);

	private void initViews()
	{
		listView=(ListView)findViewById(R.id.shangyezixun_list);
		hintText=(TextView)findViewById(R.id.shangyezixun_text_hint);
		backNameView=(TextView)findViewById(R.id.shangyezixun_back_name);
		// A divider height of 0 keeps the list rows flush with no visible divider.
		listView.setDivider(getResources().getDrawable(R.color.guanzhu_bg));
		listView.setDividerHeight(0);
		computerButton=(ImageView)findViewById(R.id.shangyezixun_computer);
		computerButton.setOnClickListener(this);
		backButton=(ImageView)findViewById(R.id.shangyezixun_imageButton_back);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shangyezixun_imageButton_back:
			finish();
			break;
			case R.id.shangyezixun_computer:
				Intent intent= new Intent(Intent.ACTION_VIEW);
				// homeUrl comes from the "WebSiteHomeUrl" extra read in onCreate.
				intent.setData(Uri.parse(homeUrl));//Url 就是你要打开的网址  
				startActivity(intent); 
				break;
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangyezixun_website_layout);
		initViews();
		industryId=getIntent().getStringExtra("MinIndustryID");
		webSiteId=getIntent().getStringExtra("WebSiteID");
		String name=getIntent().getStringExtra("WebSiteName");
		homeUrl = getIntent().getStringExtra("WebSiteHomeUrl");
		backNameView.setText(name);
		taskManager=NetworkTaskManager.getInstance();
		// The message is only queued, not handled inline, so its handler runs after onCreate
		// returns, by which time groupList has been created.
		handler.sendEmptyMessage(10002);
		groupList=new ArrayList<Map<String,ArrayList<Map<String, String>>>>();
	}
	@Override
	public void onDestroy() {
		// Frees the shared image loader's memory cache when the page closes.
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}
	



}
