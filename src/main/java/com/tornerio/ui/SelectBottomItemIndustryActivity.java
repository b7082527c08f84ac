/*
 * Shows the landing page of one industry category, built from the id, name and coordinates in the
 * launching Intent. onCreate inflates a list header that holds an ad pager with dot indicators, up
 * to four sub-category tiles and a hot-brand grid, then calls loadData. loadData shows any
 * response the application has cached under the id and always requests a fresh page for the
 * current location. bindHeaderData turns an SelectBottomItemIndustryBean into header contents and
 * list rows. Clicks on the tiles or on the hot-product row open HotProductActivity with the
 * matching ids. initHeaderViews must run before bindHeaderData and setListeners, because both use
 * the header's views.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.SelectBottonItemIndustryViewPagerAdapter;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.SelectBottomItemIndustryBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.LocationHelper;
import com.tornerio.view.MyTextView;
import com.tornerio.view.MyViewPager;
import com.tornerio.view.NoScrollGridView;
import com.tornerio.view.PullTitleDownView;
import com.tornerio.view.SoleImageView;
import com.tornerio.view.TitleAnimScrollView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectBottomItemIndustryActivity extends CommonBaseActivity implements View.OnClickListener {

	private ImageView mBackIv;
	private TitleAnimScrollView mTitleScrollView;
	private PullTitleDownView mListView;
	private MyTextView mTitleTv;
	MyViewPager mViewPager;
	private NoScrollGridView mHotBrandGridView;
	private LinearLayout head_industry_lly;
	private LinearLayout headerView;
	private SelectBottonItemIndustryViewPagerAdapter viewPagerAdapter;
	/**
	 * Created lazily in setupPagerAdapter and kept across rebinds; it is passed to the pager
	 * adapter and started once the indicators exist.
	 */
	private AutoScrollHandler handler;
	/**
	 * Holds one indicator per ad and is rebuilt on every bind; updateIndicators reads it, so
	 * buildIndicators must run first.
	 */
	private ImageView[] dots;
	private LinearLayout ll_dots;
	
	private RelativeLayout vp,rl_first,rl_second,rl_third,rl_fourth,rl_10,rl_hot_pro;
	private View v_bg;
	private TextView tv_first,tv_second,tv_third,tv_fourth,tv_more_hot;
	private MyTextView adTitleTv;
	private SoleImageView ri_first,ri_second,ri_third,ri_fourth;
	
	/**
	 * Static, so every instance of this screen shares it. bindHeaderData replaces the reference
	 * with the bean's list, and onClick reads entries 0 to 3 from it.
	 */
	public static List<SelectBottomItemIndustryBean.TypesBean.IndustryBean> industryList = new ArrayList<SelectBottomItemIndustryBean.TypesBean.IndustryBean>();

	int industryId;
	/**
	 * Read from the Intent with a default of 0 and only forwarded to HotProductActivity; the page
	 * request takes its coordinates from locationHelper.
	 */
	double lot,lat;

	private LocationManager mLocationManager;
	RefreshLoadingDialog loadingDialog;
	private SimpleListAdapter adapter_hot_brand,adapter_datalist;

	Context context = this;
	/**
	 * Replaced by reference on each bind. brandItems and datalistItems below are instead cleared
	 * and refilled, because their adapters keep the same list objects.
	 */
	List<SelectBottomItemIndustryBean.TypesBean.AdsBean> adIds = new ArrayList<SelectBottomItemIndustryBean.TypesBean.AdsBean>();
	List<SelectBottomItemIndustryBean.TypesBean.BrandBean> brandItems = new ArrayList<SelectBottomItemIndustryBean.TypesBean.BrandBean>();
	List<SelectBottomItemIndustryBean.TypesBean.DatalistBean> datalistItems =  new ArrayList<SelectBottomItemIndustryBean.TypesBean.DatalistBean>();


	SelectBottomItemIndustryBean industryBean;

	/**
	 * Built during field initialisation, where context is already this activity.
	 */
	private LocationHelper locationHelper = new LocationHelper(context);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog = new RefreshLoadingDialog(context);
		// 获取系统的位置管理器。
		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		setContentView(R.layout.activity_select_bottom_item_industry);

		mBackIv = (ImageView) findViewById(R.id.title_left_iv);
		mTitleScrollView = (TitleAnimScrollView) findViewById(R.id.sv_select_bottom_item_industry);
		View viewToScroll = findViewById(R.id.select_bottom_item_industry_title);
		mTitleScrollView.setBgView(viewToScroll);
		mTitleTv = (MyTextView) findViewById(R.id.title_mid_tv);

		// Defaults to -1 when the extra is absent. The value is both the cache key in loadData and
		// the BigIndustryId request parameter.
		industryId = getIntent().getIntExtra("id", -1);
		String titleName = getIntent().getStringExtra("name");
		lot = getIntent().getDoubleExtra("lot", 0);
		lat = getIntent().getDoubleExtra("lat",0);

		mTitleTv.setText(titleName);
		mBackIv.setOnClickListener(this);

		// Header views must exist before loadData can bind cached data and before setListeners
		// attaches listeners to the pager and grid.
		initHeaderViews();
		loadData();
		setListeners();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that requestIndexPage starts.
        locationHelper.removeLocationUpdates(mLocationManager);

	}


	/**
	 * On a cache hit under String.valueOf(industryId) (id 7 gives key "7"), the cached bean is
	 * bound at once and no dialog appears. On a miss the loading dialog is shown. Either way a
	 * network request follows.
	 */
	private void loadData(){
		if (null != MChatApplication.getInstance().getContantData(String.valueOf(industryId))) {
			industryBean = (SelectBottomItemIndustryBean) MChatApplication.getInstance().getContantData(String.valueOf(industryId));
			bindHeaderData();
		}else{
			loadingDialog.show();
		}
		requestIndexPage();
	}

	/**
	 * Gives the dot at selectedIndex icon_221 and every other dot icon_222; with three dots and
	 * index 1, only dots[1] gets icon_221.
	 */
	final void updateIndicators(int selectedIndex) {
		for (int i = 0; i < dots.length; i++) {
			if (selectedIndex != i) {
				dots[i].setBackgroundResource(R.drawable.icon_222);
			} else {
				dots[selectedIndex].setBackgroundResource(R.drawable.icon_221);
			}
		}
	}

	/**
	 * Does nothing unless the bean reports success and has a non-null types object with a non-null
	 * ads list.
	 */
	final void bindHeaderData() {

		if (industryBean != null && industryBean.isIsSuccess() && industryBean.getTypes() != null && industryBean.getTypes().getAds() != null ) {
			
			adIds = industryBean.getTypes().getAds();

			industryList = industryBean.getTypes().getIndustry();

			List<SelectBottomItemIndustryBean.TypesBean.BrandBean> newBrands = industryBean.getTypes().getBrand();
			// Clearing and refilling in place keeps the list object held by adapter_hot_brand, so
			// notifyDataSetChanged shows the new brands.
			brandItems.clear();
			brandItems.addAll(newBrands);

			List<SelectBottomItemIndustryBean.TypesBean.DatalistBean> newDatalist = industryBean.getTypes().getDatalist();
			datalistItems.clear();
			datalistItems.addAll(newDatalist);

		//ads start
			updatePagerState();
		//ads end
			
		//brandlist start
			if (brandItems.size() > 0) {
				rl_10.setVisibility(View.VISIBLE);
				mHotBrandGridView.setVisibility(View.VISIBLE);
				
			}else {
				rl_10.setVisibility(View.GONE);
				mHotBrandGridView.setVisibility(View.GONE);
			}
			
		//brandlist end
			
		//industrylist start
			if (industryList.size() > 0) {
				head_industry_lly.setVisibility(View.VISIBLE);
				
				// Tiles are filled for the first min(size, 4) entries. Tiles past the list size
				// are made INVISIBLE, not GONE, so the filled tiles keep their places; a size of 2
				// hides the third and fourth tiles.
				if (industryList.size() == 1) {
					ri_first.setImageUrl(industryList.get(0).getIconImageUrl());
					tv_first.setText(industryList.get(0).getO2OSmallCategroyName());
					rl_second.setVisibility(View.INVISIBLE);
					rl_third.setVisibility(View.INVISIBLE);
					rl_fourth.setVisibility(View.INVISIBLE);
				} else if (industryList.size() == 2) {
					ri_first.setImageUrl(industryList.get(0).getIconImageUrl());
					ri_second.setImageUrl(industryList.get(1).getIconImageUrl());
					tv_first.setText(industryList.get(0).getO2OSmallCategroyName());
					tv_second.setText(industryList.get(1).getO2OSmallCategroyName());
					rl_third.setVisibility(View.INVISIBLE);
					rl_fourth.setVisibility(View.INVISIBLE);
				} else if (industryList.size() == 3) {
					ri_first.setImageUrl(industryList.get(0).getIconImageUrl());
					ri_second.setImageUrl(industryList.get(1).getIconImageUrl());
					ri_third.setImageUrl(industryList.get(2).getIconImageUrl());
					tv_first.setText(industryList.get(0).getO2OSmallCategroyName());
					tv_second.setText(industryList.get(1).getO2OSmallCategroyName());
					tv_third.setText(industryList.get(2).getO2OSmallCategroyName());
					rl_fourth.setVisibility(View.INVISIBLE);
				} else if (industryList.size() > 3) {
					ri_first.setImageUrl(industryList.get(0).getIconImageUrl());
					ri_second.setImageUrl(industryList.get(1).getIconImageUrl());
					ri_third.setImageUrl(industryList.get(2).getIconImageUrl());
					ri_fourth.setImageUrl(industryList.get(3).getIconImageUrl());
					tv_first.setText(industryList.get(0).getO2OSmallCategroyName());
					tv_second.setText(industryList.get(1).getO2OSmallCategroyName());
					tv_third.setText(industryList.get(2).getO2OSmallCategroyName());
					tv_fourth.setText(industryList.get(3).getO2OSmallCategroyName());
				}
				
			}else {
				head_industry_lly.setVisibility(View.GONE);
			}
			
		//industrylist end
		
		//brandadapter
			if (adapter_hot_brand == null) {
				adapter_hot_brand = new BrandGridAdapter(this, context, R.layout.item_gv_hot_brand, brandItems);
				mHotBrandGridView.setAdapter(adapter_hot_brand);
			}else {
				adapter_hot_brand.notifyDataSetChanged();
			}
		//brandadapter
		
		//datalistadapter
			if (adapter_datalist == null) {
				adapter_datalist = new DatalistProductAdapter(this, context, R.layout.item_select_bottom_item_industry, datalistItems);
				mListView.getListView().setAdapter(adapter_datalist);
				// Reached only on the first bind, when the list adapter is created.
				mListView.onRefreshComplete();
			}else {
				adapter_datalist.notifyDataSetChanged();
			}
		//datalistadapter
		}
	}

	private void requestIndexPage() {

		// Location updates are requested before the URL is built, and the URL reads whatever
		// coordinates the helper holds at that moment. The result has the form indexPageUrl +
		// "method=GetIndexPage&BigIndustryId=7&lot=…&lat=…".
		locationHelper.requestLocation(mLocationManager);
		String newIndustryUrl=ApiUrls.indexPageUrl +
				"method=" + "GetIndexPage" +
				"&BigIndustryId=" + industryId +
				"&lot=" + locationHelper.getLongitude() +
				"&lat=" + locationHelper.getLatitude();

		// The response goes to IndustryCallback, which holds this activity.
		HttpExecutor.getInstance()
				.requestString(newIndustryUrl,
						new IndustryCallback(SelectBottomItemIndustryActivity.this));
	}

	private void setListeners(){
		mViewPager.setOnPageChangeListener(new IndustryPageChangeListener(this));
		mListView.getListView().setOnItemClickListener(new DatalistItemClickListener(this));
		mHotBrandGridView.setOnItemClickListener(new BrandItemClickListener(this));
	}

	private void initHeaderViews() {

		// Inflated with no parent and attached later as the list header, so all lookups below go
		// through headerView.
		headerView = (LinearLayout) LayoutInflater
				.from(context)
				.inflate(R.layout.head_select_bottom_item_industry, null);

		//轮播图及阴影
		vp = (RelativeLayout) headerView.findViewById(R.id.rl_vp);
		v_bg = headerView.findViewById(R.id.v_bg);

		mViewPager = (MyViewPager) headerView.findViewById(R.id.viewpager);

		adTitleTv = (MyTextView) headerView.findViewById(R.id.tv_ad_titile);

		ll_dots = (LinearLayout) headerView.findViewById(R.id.ll);

		head_industry_lly = (LinearLayout) headerView
				.findViewById(R.id.ll_rl);
		rl_first = (RelativeLayout) headerView
				.findViewById(R.id.rl_first);
		rl_second = (RelativeLayout) headerView
				.findViewById(R.id.rl_second);
		rl_third = (RelativeLayout) headerView
				.findViewById(R.id.rl_third);
		rl_fourth = (RelativeLayout) headerView
				.findViewById(R.id.rl_fourth);
		rl_10 = (RelativeLayout) headerView
				.findViewById(R.id.rl_hot_brand);
		rl_hot_pro = (RelativeLayout) headerView
				.findViewById(R.id.rl_hot_pro);

		// The four tiles and the hot-product row all share onClick.
		rl_first.setOnClickListener(this);
		rl_second.setOnClickListener(this);
		rl_third.setOnClickListener(this);
		rl_fourth.setOnClickListener(this);
		rl_hot_pro.setOnClickListener(this);

		tv_first = (TextView) headerView.findViewById(R.id.tv_first);
		tv_second = (TextView) headerView.findViewById(R.id.tv_second);
		tv_third = (TextView) headerView.findViewById(R.id.tv_third);
		tv_fourth = (TextView) headerView.findViewById(R.id.tv_fourth);

		mHotBrandGridView = (NoScrollGridView) headerView
				.findViewById(R.id.gv_hot_brand);
		tv_more_hot = (TextView) headerView
				.findViewById(R.id.tv_more);

		ri_first = (SoleImageView) headerView.findViewById(R.id.riv_first);
		ri_second = (SoleImageView) headerView.findViewById(R.id.riv_second);
		ri_third = (SoleImageView) headerView.findViewById(R.id.riv_third);
		ri_fourth = (SoleImageView) headerView.findViewById(R.id.riv_fourth);
		

		mListView = (PullTitleDownView) findViewById(R.id.lv_select_bottom_item_industry);
		// The header is added here, before bindHeaderData calls setAdapter on the list.
		mListView.getListView().addHeaderView(headerView);

	}

	/**
	 * With ads, the placeholder v_bg is hidden and the pager shown. The adapter and dots are then
	 * rebuilt, the first dot is selected and auto-scroll starts. Without ads, only v_bg is shown.
	 */
	private void updatePagerState() {

		if (adIds.size() > 0) {
			v_bg.setVisibility(View.GONE);
			vp.setVisibility(View.VISIBLE);

			setupPagerAdapter();
			buildIndicators();
			updateIndicators(0);
			handler.start();
		} else {

			v_bg.setVisibility(View.VISIBLE);
			vp.setVisibility(View.GONE);
		}
	}

	/**
	 * Each dot is a 12dp square with a 5dp left margin, and the first dot starts selected. Dots
	 * are attached to ll_dots only when there is more than one ad. The array is still filled, so
	 * with a single ad dots has length 1 but nothing is drawn.
	 */
	private void buildIndicators() {
		ll_dots.removeAllViews();
		dots = new ImageView[adIds.size()];
		for (int i = 0; i < adIds.size(); i++) {
			ImageView point = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppHelper.dipToPx(this, 12), AppHelper.dipToPx(
					this, 12));
			params.leftMargin = AppHelper.dipToPx(this, 5);
			dots[i] = point;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.icon_221);
			} else {
				dots[i].setBackgroundResource(R.drawable.icon_222);
			}
			if (adIds.size() > 1) {
				ll_dots.addView(dots[i], params);
			}
		}

	}
	
	private void setupPagerAdapter() {
		// Reuses one handler across rebinds, while a new pager adapter is built each time from the
		// current ads.
		if (handler == null) {
			handler = new AutoScrollHandler(this);
		}

		viewPagerAdapter = new SelectBottonItemIndustryViewPagerAdapter(context, adIds, handler);
		mViewPager.setAdapter(viewPagerAdapter);
	}


	/**
	 * Tiles one to four map to industryList indices 0 to 3. Each tile passes the big industry id,
	 * the sub-category id, name and HaveSmall flag, plus the Intent's lot and lat.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		Intent intent = new Intent();

		switch (viewId) {
			case R.id.title_left_iv:
				finish();
				break;
			case R.id.rl_first:
				intent.setClass(context, HotProductActivity.class);
				intent.putExtra("BigIndustryId", industryId);
				intent.putExtra("SmallIndustryId", industryList.get(0).getO2OSmallCategroyId());
				intent.putExtra("O2OSmallCategroyName", industryList.get(0).getO2OSmallCategroyName());
				intent.putExtra("HaveSmall", industryList.get(0).getHaveSmall());
				intent.putExtra("lot",lot);
				intent.putExtra("lat",lat);
				startActivity(intent);
				break;
			case R.id.rl_second:
				intent.setClass(context, HotProductActivity.class);
				intent.putExtra("BigIndustryId", industryId);
				intent.putExtra("SmallIndustryId", industryList.get(1).getO2OSmallCategroyId());
				intent.putExtra("O2OSmallCategroyName", industryList.get(1).getO2OSmallCategroyName());
				intent.putExtra("HaveSmall", industryList.get(1).getHaveSmall());
				intent.putExtra("lot",lot);
				intent.putExtra("lat",lat);
				startActivity(intent);
				break;
			case R.id.rl_third:
				intent.setClass(context, HotProductActivity.class);
				intent.putExtra("BigIndustryId", industryId);
				intent.putExtra("SmallIndustryId", industryList.get(2).getO2OSmallCategroyId());
				intent.putExtra("O2OSmallCategroyName", industryList.get(2).getO2OSmallCategroyName());
				intent.putExtra("HaveSmall", industryList.get(2).getHaveSmall());
				intent.putExtra("lot",lot);
				intent.putExtra("lat",lat);
				startActivity(intent);
				break;
			case R.id.rl_fourth:
				intent.setClass(context, HotProductActivity.class);
				intent.putExtra("BigIndustryId", industryId);
				intent.putExtra("SmallIndustryId", industryList.get(3).getO2OSmallCategroyId());
				intent.putExtra("O2OSmallCategroyName", industryList.get(3).getO2OSmallCategroyName());
				intent.putExtra("HaveSmall", industryList.get(3).getHaveSmall());
				intent.putExtra("lot",lot);
				intent.putExtra("lat",lat);
				startActivity(intent);
				break;
			// The hot-product row sends a title instead of a sub-category.
			case R.id.rl_hot_pro:
				intent.setClass(context, HotProductActivity.class);
				intent.putExtra("BigIndustryId", industryId);
				intent.putExtra("title","热门产品");
				intent.putExtra("lot",lot);
				intent.putExtra("lat",lat);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, so Umeng measures this page only while it is in the
		// foreground.
		MobclickAgent.onPageEnd("SelectBottomItemIndustryActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectBottomItemIndustryActivity");
	}
}
