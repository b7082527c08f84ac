/*
 * Runs one asynchronous map search in the company category around the location the application
 * holds, and shows the results in a recycler list. The activity serves both as the click listener
 * and as the search listener. onPoiSearched refills poiItems, the same list the adapter was given,
 * and then notifies the adapter. The search type from the intent is not used by this screen's own
 * search. It is only passed on to the keyword search screen, together with the same centre point.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tornerio.adapter.NearbyCompanyAdapter;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

/**
 * 附近企业: the companies on the map within 5000 m of the place the home page last located, nearest
 * first. The search row opens the keyword search around the same place.
 */
public class NearbyCompaniesActivity extends CommonBaseActivity implements
		View.OnClickListener, PoiSearch.OnPoiSearchListener {

	/**
	 * Shared with nearbyAdapter by reference and refilled in place, never replaced, so the adapter
	 * always sees the current items.
	 */
	ArrayList<PoiItem> poiItems = new ArrayList<PoiItem>();
	private NearbyCompanyAdapter nearbyAdapter;
	private LatLonPoint location;
	private int searchType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_companies);
		// Defaults to 1 when the caller puts no iSearchKey extra.
		searchType = getIntent().getIntExtra("iSearchKey", 1);
		// Built once from the application's lat and lot, so a later location update does not move
		// this screen's search.
		location = new LatLonPoint(MChatApplication.getInstance().lat, MChatApplication.getInstance().lot);

		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("附近企业");
		findViewById(R.id.nearby_search_layout).setOnClickListener(this);

		SoleRecyclerView recyclerView = (SoleRecyclerView) findViewById(R.id.nearby_company_recyclerview);
		nearbyAdapter = new NearbyCompanyAdapter(this, R.layout.item_nearby_companies_layout, poiItems,
				new NearbyCompanyClickListener(this));
		recyclerView.setAdapter(nearbyAdapter);

		PoiSearch.Query query = new PoiSearch.Query("", "公司企业", "");
		// This asks for page 0 at 20 results, and no further page is ever requested, so at most 20
		// companies appear.
		query.setPageSize(20);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.setBound(new PoiSearch.SearchBound(location, 5000, true));
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int code) {
		// 1000 is the map search service's success code.
		if (code == 1000 && poiResult != null && poiResult.getPois() != null) {
			// Clearing before adding makes a repeated callback replace the list rather than append
			// to it.
			poiItems.clear();
			poiItems.addAll(poiResult.getPois());
			nearbyAdapter.notifyDataSetChanged();
		} else {
			// A failed code, a null result and a null POI list all end here, and the list keeps
			// what it held. An empty but non-null POI list takes the first branch instead, so it
			// shows an empty list without this toast.
			Toast.makeText(this, R.string.no_search_content, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int code) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.nearby_search_layout:
			Intent intent = new Intent(this, SearchByMapKeywordResultActivity.class);
			intent.putExtra("iSearchKey", searchType);
			// LatLonPoint is Parcelable, which lets the same search centre travel to the keyword
			// screen.
			intent.putExtra("LatLonPoint", location);
			startActivity(intent);
			break;
		}
	}
}
