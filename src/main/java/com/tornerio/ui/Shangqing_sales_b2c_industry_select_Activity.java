/*
 * Shows a two-pane industry picker: big industries in one list and the sub-industries of the
 * selected one in the other. onCreate builds the views, shows a loading dialog and sends message
 * 50000 to IndustrySelectHandler. loadSubIndustries selects the first big industry and asks
 * NetworkTaskManager to fetch its sub-industries, with the reply delivered to the same handler.
 * Item clicks on the two lists go to BigIndustryClickListener and MidIndustryClickListener.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.BigIndustryAdapter;
import com.tornerio.adapter.SelectableSubIndustryAdapter;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Logger;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Map;

public class Shangqing_sales_b2c_industry_select_Activity extends
		CommonBaseActivity{
	
	MyMultiListView bigIndustryListView,subIndustryListView;
	BigIndustryAdapter bigIndustryAdapter;
	SelectableSubIndustryAdapter subIndustryAdapter;
	ArrayList<Map<String, String>> bigIndustryItems,subIndustryItems;
	NetworkTaskManager taskManager;
	String bigIndustryId,bigIndustryName,subIndustryName;
	RefreshLoadingDialog loadingDialog;
	private LinearLayout industrySelectLayout;
	
	Context context = this;
	private void initViews() {
		industrySelectLayout = (LinearLayout) findViewById(R.id.industry_select_layout);
		industrySelectLayout.setBackgroundColor(getResources().getColor(R.color.white));
		// One footer view is added to both lists below.
		View footView = this.getLayoutInflater().inflate(R.layout.listview_foot_layout, null);

		bigIndustryListView = (MyMultiListView)findViewById(R.id.my_multi_listView);
		bigIndustryListView.addFooterView(footView);
		bigIndustryListView.setDivider(getResources().getDrawable(R.drawable.linebg));
		bigIndustryListView.setBackgroundColor(getResources().getColor(R.color.white));
		
		subIndustryListView = (MyMultiListView)findViewById(R.id.my_multi_subListView);
		subIndustryListView.addFooterView(footView);
		// The sub-list gets its own background color, unlike the white big-industry list.
		subIndustryListView.setBackgroundColor(getResources().getColor(R.color.mymultilist_layout_color));
		
		((TextView) findViewById(R.id.back_name))
				.setText(getResources().getString(R.string.industry));
		((ImageView) findViewById(R.id.imageView_back))
				.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymultilistview_layout);
		initViews();
		loadingDialog = new RefreshLoadingDialog(context);
		loadingDialog.show();
		taskManager = NetworkTaskManager.getInstance();
		bigIndustryItems = new ArrayList<Map<String,String>>();
		subIndustryItems =  new ArrayList<Map<String,String>>();
		// Sent after the dialog, task manager and both lists exist; the handler field is ready
		// because field initializers run before onCreate.
		handler.sendEmptyMessage(50000);
		
		bigIndustryListView.setOnItemClickListener(new BigIndustryClickListener(Shangqing_sales_b2c_industry_select_Activity.this));

		subIndustryListView.setOnItemClickListener(new MidIndustryClickListener(Shangqing_sales_b2c_industry_select_Activity.this));
	}

	/**
	 * Requires bigIndustryAdapter to be set and bigIndustryItems to be non-empty, since it reads
	 * entry 0.
	 */
	final void loadSubIndustries(){
		
		bigIndustryAdapter.setSelectedPosition(0);
		// Invalidating makes the list redraw, so the highlight on row 0 shows.
		bigIndustryAdapter.notifyDataSetInvalidated();
		bigIndustryId = bigIndustryItems.get(0).get("BigIndustryId");
		bigIndustryName = bigIndustryItems.get(0).get("BigIndustryName");
		Logger.info("IndustrySelect", "BigIndustryId-------"+bigIndustryId);
		// For an id of "12", the request URL is bigIndustryUrl + "12".
		String subIndustryUrl = ApiUrls.bigIndustryUrl+bigIndustryId;
		// The reply is delivered to the same handler that started the load.
		taskManager.requestFriendInfo(subIndustryUrl, handler);
	}
	

	/**
	 * Built during construction with a reference to this activity, so the handler is ready before
	 * onCreate sends its first message.
	 */
	Handler handler = new IndustrySelectHandler(Shangqing_sales_b2c_industry_select_Activity.this);
	
	
}
