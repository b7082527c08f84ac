/*
 * Pages through the market listing for the coordinates passed in, asking for ten companies per
 * request and showing them in a SoleRecyclerView. The activity is the list's load-more listener:
 * onLoadMore raises pageIndex and sends the same request again. OfflineMarketCallback receives
 * each page. The four click listeners are built once as fields, so every row shares the same
 * instances.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.bean.OfflineMarketBean;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;

/**
 * 线下市场: the companies near the place the home page located ("lat" and "lot" extras), nearest
 * first, each with up to three of its products. A row opens the company's product list, a picture
 * the product; scrolling to the end loads the next page.
 */
public class OfflineMarketActivity extends CommonBaseActivity implements View.OnClickListener, OnLoadMoreListener {

	ArrayList<OfflineMarketBean.ContentBean.O2oInfoBean> products = new ArrayList<OfflineMarketBean.ContentBean.O2oInfoBean>();
	OfflineMarketAdapter adapter;
	SoleRecyclerView listView;
	String latitude;
	String longitude;
	/**
	 * The page the last request asked for, starting from 1. It only ever rises.
	 */
	private int pageIndex = 1;

	/**
	 * The field names do not match the listener types. searchListener holds the first-product
	 * listener, rightClickListener the second, thirdClickListener the third, and filterListener
	 * the company-row listener.
	 */
	View.OnClickListener searchListener = new FirstProductClickListener(this);
	View.OnClickListener rightClickListener = new SecondProductClickListener(this);
	View.OnClickListener thirdClickListener = new ThirdProductClickListener(this);
	View.OnClickListener filterListener = new CompanyItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_market);
		latitude = getIntent().getStringExtra("lat");
		longitude = getIntent().getStringExtra("lot");

		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView) findViewById(R.id.title_mid_tv)).setText("线下市场");

		listView = (SoleRecyclerView) findViewById(R.id.offline_market_list);
		adapter = new OfflineMarketAdapter(this, this, R.layout.item_offline_market, products);
		listView.setAdapter(adapter);
		listView.setOnAdapterLoadingListener(this);
		// The first page loads right away, once the adapter and the load listener are in place.
		loadMarket();
	}

	private void loadMarket() {
		// Coordinates are inserted as given, so missing extras become the text null. For example,
		// pageIndex 2 asks for companies 11 to 20.
		String url = ApiUrls.OFFLINE_MARKET_URL + "lat=" + latitude + "&lot=" + longitude
				+ "&PageIndex=" + pageIndex + "&PageSize=10";
		HttpExecutor.getInstance().requestString(url, new OfflineMarketCallback(this));
	}

	@Override
	public void onLoadMore() {
		// The index rises before the request is sent, so a page that fails is not asked for again.
		// The next scroll moves on to the page after it.
		pageIndex++;
		loadMarket();
	}

	/**
	 * Nothing on this screen reacts to the scroll position.
	 */
	@Override
	public void onScrolledFromTop(boolean scrolled) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_iv) {
			finish();
		}
	}
}
