/*
 * Two-list area picker: cached provinces from "province.json" fill the left list, and the first
 * province is preselected at once. That province's cities are requested over the network, with the
 * reply going to areaHandler. Province and city clicks are handled by ProvinceItemClickListener
 * and CityItemClickListener2.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.adapter.SelectableIndustryAdapter;
import com.tornerio.adapter.SelectableSubIndustryAdapter;
import com.tornerio.jsoncache.JsonCache;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.view.MyMultiListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Map;

public class Province_City_Selete_Activity extends CommonBaseActivity{
    ArrayList<Map<String, String>> cities;
    NetworkTaskManager areaService;
    MyMultiListView provinceList, cityList;
    /**
     * Context captured at construction, used for the province adapter.
     */
    Context context = this;
    /**
     * Id and name of the currently selected area; loadCities sets them to the first province's.
     */
    String selectedAreaId = "";
    String selectedAreaName = "";
    SelectableIndustryAdapter provinceAdapter;
    SelectableSubIndustryAdapter cityAdapter;
    ArrayList<Map<String, String>> provinces;
    ArrayList<Map<String, String>> subAreas;
    private ArrayList<Map<String, String>> loadedAreas;
    
    Handler areaHandler = new AreaSelectHandler(this);

	private void initViews(){
		 // The same footer view is added to both lists.
		 View footView = getLayoutInflater().inflate(R.layout.listview_foot_layout, null);
		 provinceList = (MyMultiListView)findViewById(R.id.my_multi_listView);
		 provinceList.addFooterView(footView);
		 cityList = (MyMultiListView)findViewById(R.id.my_multi_subListView);
		 cityList.addFooterView(footView);
		 ((TextView)findViewById(R.id.back_name)).setText("选择城市");
		 ((ImageView)findViewById(R.id.imageView_back)).setOnClickListener(new BackClickListener6(this));
	}
	
    /**
     * Needs provinceAdapter built and provinces non-empty; it reads index 0. The request URL is
     * CITY_LIST_URL followed by that province's AreaID.
     */
    final void loadCities(){
		provinceAdapter.setSelectedPosition(0); 
		provinceAdapter.notifyDataSetInvalidated();
		selectedAreaId = provinces.get(0).get("AreaID");
		selectedAreaName = provinces.get(0).get("AreaName");
		String url = ApiUrls.CITY_LIST_URL + selectedAreaId;
		areaService.requestFriendInfo(url, areaHandler);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.mymultilistview_layout);
		initViews();
		areaService = NetworkTaskManager.getInstance();
		
		provinces = new ArrayList<Map<String, String>>();
		loadedAreas = JsonCache.loadAreaList("province.json");
		// With no cached list, no adapter is set and no city request is made.
		if(loadedAreas != null){
			provinces.addAll(loadedAreas);
			provinceAdapter = new SelectableIndustryAdapter(context,provinces,true);
			provinceList.setAdapter(provinceAdapter);
			loadCities();
			provinceList.setVisibility(View.VISIBLE);
            cityList.setVisibility(View.VISIBLE);
		}

		// Sent whether or not the cache loaded; AreaSelectHandler decides what message 60000 does.
		areaHandler.sendEmptyMessage(60000);
		
		provinceList.setOnItemClickListener(new  ProvinceItemClickListener(this));
		cityList.setOnItemClickListener(new CityItemClickListener2(this));
		
	}

}
