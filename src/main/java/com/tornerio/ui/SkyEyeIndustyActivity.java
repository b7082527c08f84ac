/*
 * Industry picker. It reads the preselected "MidIndustryID" extra and starts work by sending an
 * empty message to IndustryHandler. loadPage requests page pageIndex, with 10 entries per page,
 * from skyEyeApiUrl, and IndustryResponseCallback receives the response. updateSelection marks the
 * one industry whose code matches midIndustryId. refreshList posts LoadCachedIndustryTask onto the
 * same handler. industries, isLoading and the preferences are package-visible state for those
 * helpers.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.IndustryMultiAdapter;
import com.tornerio.bean.SkyeyeProductIndusty;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 天眼选择行业.
 * 
 */
public class SkyEyeIndustyActivity extends CommonBaseActivity {
	SharedPreferences preferences;

	SharedPreferences.Editor editor;


	SoleRecyclerView recyclerView;

	IndustryMultiAdapter industryAdapter;
	ArrayList<SkyeyeProductIndusty.TypesEntity.IndustryEntity> industries;

	boolean isLoading;
	private String midIndustryId;
	/**
	 * Pages start at 1 and are sent as PageIndex.
	 */
	private int pageIndex =1;

	Handler handler =new IndustryHandler(this);

	View.OnClickListener backClickListener=new IndustryItemClickListener(this);

	final void refreshList() {

		// The task runs on the handler's thread rather than inline.
		handler.post(new LoadCachedIndustryTask(this));
	}

	final void updateSelection() {
		// The code is compared as a string. For example, midIndustryId "12" selects the entry with
		// code 12 and clears every other entry. A null list or an empty ID leaves all flags
		// untouched.
		if (industries !=null && !TextUtils.isEmpty(midIndustryId)) {
			for (SkyeyeProductIndusty.TypesEntity.IndustryEntity idx : industries) {
				if (midIndustryId.equals(idx.getIndustryCode()+"")) {
					idx.setSelected(true);
				}else{
					idx.setSelected(false);
				}
			}

		}

	}

	final void loadPage() {
		String url = ApiUrls.skyEyeApiUrl
				+ "methodData=GetTianYan&PageIndex="
				+ pageIndex
				+ "&PageSize=10";
		HttpExecutor.getInstance().requestObject(url,
				new IndustryResponseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_eye_industy_layout);



		((TextView) findViewById(R.id.back_name))
				.setText(getResources().getString(R.string.industry));
		ImageView backImgView = (ImageView) findViewById(R.id.imageView_back);

		Intent intent =getIntent();
		midIndustryId =intent.getStringExtra("MidIndustryID");





		backImgView.setOnClickListener(new FinishClickListener2(this));

		// Opens the private "settings" preferences and an editor for the helper classes.
		preferences = getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		editor = preferences.edit();



		// Must exist before the handler message below, since the helpers work on this list.
		industries =new ArrayList<>();
		recyclerView = (SoleRecyclerView) findViewById(R.id.search_skyeye_industy_company_recyclerview);

	 handler.sendEmptyMessage(2105653);


	}


}
