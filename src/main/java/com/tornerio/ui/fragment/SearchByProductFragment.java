/*
 * Shows hot industries in a recycler backed by industryItems. That list is restored from saved
 * state under "data" or created empty in initViews, and is then shared with the adapter. A
 * SearchByProductHandler built in the constructor receives the message sent at the end of
 * initViews and the cache loader posted by runDeferredUpdate. loadHotIndustry requests the list
 * with SearchByProductResultCallback, and onSaveInstanceState writes the list back under the same
 * key.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.adapter.IndustryRecyclerAdapter;
import com.tornerio.bean.IndustryItem.ContentEntity.DataInfoEntity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;

import java.util.ArrayList;

public class SearchByProductFragment extends SearchBaseFragment {

	/**
	 * Created in the constructor, so it exists before any lifecycle method uses it.
	 */
	Handler handler;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	private SoleRecyclerView recyclerView;
	IndustryRecyclerAdapter adapter;
	ArrayList<DataInfoEntity> industryItems;
	SoleImageView headerImage;

	boolean isVisibleToUser;
	boolean isRefreshing;

	public SearchByProductFragment() {
		super();
		handler = new SearchByProductHandler(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getContext is available here because the fragment is attached before onCreate runs.
		preferences = this.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		if (savedInstanceState != null) {
			if (savedInstanceState.getSerializable("data") != null) {
				// Unchecked cast of the list that onSaveInstanceState wrote.
				industryItems = (ArrayList<DataInfoEntity>) savedInstanceState.getSerializable("data");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_by_product, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);

	}

	final void runDeferredUpdate() {
		handler.post(new SearchByProductCacheLoader(this));
	}
	
	final void loadHotIndustry() {
		String url = ApiUrls.INDUSTRY_SERVICE_URL
				+ "methodData=HotIndustry&UserCustomerId="
				+ UserSession.getInstance().userCustomerId;
		HttpExecutor.getInstance().requestObject(url, new SearchByProductResultCallback(this));
	}

	public void initViews(View view) {
		// Looked up among the activity's views, not this fragment's, so the host layout must
		// contain this id.
		headerImage = (SoleImageView) getActivity().findViewById(R.id.search_layout_header_image);
		// A list restored in onCreate is kept; otherwise a new empty list is made before the
		// adapter receives it.
		if (industryItems == null) {
			industryItems = new ArrayList<>();
		}
		
		recyclerView = (SoleRecyclerView) view.findViewById(R.id.search_product_recyclerview);
		adapter = new IndustryRecyclerAdapter(getActivity(), industryItems);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnTouchListener(new SearchByProductTouchListener(this));
		// message handled by SearchByProductHandler
		handler.sendEmptyMessage(2105653);
	}

	/**
	 * Submitting a keyword does nothing on this tab.
	 */
	@Override
	public void onSearchSubmit(String keywords, String data, String extras) {

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saved only when the list exists; otherwise onCreate restores nothing.
		if (industryItems != null) {
			savedInstanceState.putSerializable("data", industryItems);
		}
	}
}
