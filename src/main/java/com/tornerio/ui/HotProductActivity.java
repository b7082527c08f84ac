/*
 * Shows a paged list of an industry's products, narrowed by brand, small industry, brand or model
 * filters and column selections, under four filter tabs and shown as either a list or a grid.
 * onCreate reads the launch extras in initViews, builds the adapters, loads the tab column data
 * and then, unless opened from a brand grid, loads the first product page. Tapping a tab records
 * selectedTab and opens ScreenActivity or FilterActivity for a result. onActivityResult merges the
 * returned extras into the filter fields, resets pageIndex to 1 and reloads. Both adapters share
 * productList, and several fields are static, so every instance shares them.
 */
package com.tornerio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ColumnByBrandBean;
import com.tornerio.bean.ColumnsBean;
import com.tornerio.bean.HaveSmallIndustryBean;
import com.tornerio.bean.IndustryProductBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.LocationHelper;
import com.tornerio.view.PullDownView;
import com.tornerio.view.SoleGridView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HotProductActivity extends CommonBaseActivity implements View.OnClickListener{

	Context context = this;
	/**
	 * Read from the launch extras with -1 as the default; loadColumnData only shows the filter
	 * tabs when smallIndustryId is not -1.
	 */
	public static int bigIndustryId, smallIndustryId;
	LinearLayout selectLayout;
	LinearLayout loadMoreLayout;
	LinearLayout dataLayout;

	PullDownView pullDownView;
	private SoleGridView gridView;

	private SimpleListAdapter listAdapter;
	private SimpleListAdapter gridAdapter;
	/**
	 * Backing list for both listAdapter and gridAdapter, so switching between list and grid shows
	 * the same rows.
	 */
	List<IndustryProductBean.TypesBean.DatalistBean> productList = new ArrayList<IndustryProductBean.TypesBean.DatalistBean>();

	public static List<ColumnByBrandBean.TypesBean.DatalistBean> columnByBrandList = new ArrayList<>();
	public static List<ColumnsBean.TypesBean.DatalistBean> columnList = new ArrayList<>();
	/**
	 * Static, so these lists outlive this activity and are shared by every instance;
	 * loadColumnData reads columnList to label the third tab.
	 */
	public static List<HaveSmallIndustryBean.TypesBean.SmallIndustryBean> smallIndustryList = new ArrayList<>();
	public static List<HaveSmallIndustryBean.TypesBean.BrandBean> brandList = new ArrayList<>();
	public static List<HaveSmallIndustryBean.TypesBean.ProdmodelBean> prodmodelList = new ArrayList<>();
	private LocationManager locationManager;
	private double longitude;//经度
	private double latitude;//纬度
	/**
	 * Filter values start empty rather than null, so concatenating them into request URLs gives
	 * empty query values.
	 */
	private String selectedSmallIndustryId = "";
	private String brandFilter = "";
	private String modelFilter = "";
	private String columnItems = "";
	private String brandName;
	String categoryName = "";
	private String smallIndustryName = "";
	/**
	 * Set from the "HaveSmall" extra, default -1; 1 takes the small-industry paths, 0 takes the
	 * column-detail paths, and -1 matches neither in loadColumnData.
	 */
	public static int haveSmall;
	private String title = "";
	/**
	 * -1 unless the "fromGvHotBrand" extra was given; any other value switches to the brand column
	 * request and skips the product load in onCreate.
	 */
	private int fromBrandGrid;


	RefreshLoadingDialog loadingDialog;

	/**
	 * Compared against the result code, not the request code, in onActivityResult, so the launched
	 * screens must finish with one of these values as their result.
	 */
	public static int SCREEN_REQUEST_CODE = 1, FILTER_REQUEST_CODE = 2;
	/**
	 * Static and reset to false in initViews and in the brand-grid/no-small-industry result
	 * branch; it decides whether the third and fourth tabs act as column filters or as brand and
	 * model pickers.
	 */
	public static boolean isFiltered;
	private ImageView backButton, switchButton;
	ScrollView brandScrollView;
	EditText searchEdit;
	TextView firstTab, secondTab, thirdTab, fourthTab;
	private TextView titleView;
	RelativeLayout firstTabLayout, secondTabLayout, thirdTabLayout,
			noDataLayout;
	private RelativeLayout fourthTabLayout;
	private String firstData = "";
	private String secondData = "";
	private String columnItemsData = "";
	String keyword = "";
	/**
	 * Starts at 1, is raised by loadNextPage and is set back to 1 whenever a filter changes, so a
	 * new filter always restarts from the first page.
	 */
	int pageIndex = 1;
	/**
	 * 0 until a tab is tapped, then 1 to 4 for the tab whose picker was opened last.
	 */
	int selectedTab = 0;
	// ColumnItems query value sent with the product requests
	String industryKey = "";
	// Leading part of the ColumnItems value; not assigned in this class
	String columnPrefix;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A SCREEN result is routed by selectedTab, haveSmall and fromBrandGrid; a FILTER result
		// always replaces the column selection.
		if (resultCode == SCREEN_REQUEST_CODE) {
			// A new first-tab category replaces the static smallIndustryId and haveSmall; when the
			// category has small industries, the old small-industry, brand and model choices are
			// cleared so they do not carry over.
			if (selectedTab == 1 && fromBrandGrid == -1) {
				int industryColumnID = data.getIntExtra("industryColumnID",
						-1);
				haveSmall = data.getIntExtra("HaveSmall", -1);
				Log.e("sunlixin", ">>>>>>haveSmall:"+ HotProductActivity.haveSmall);
				smallIndustryId = industryColumnID;
				categoryName = data.getStringExtra("name");
				if (HotProductActivity.haveSmall == 1) {
					smallIndustryName ="";
					// 初始化
					selectedSmallIndustryId = "";
					brandFilter = "";
					modelFilter = "";
					loadSmallIndustries();
				}
				pageIndex=1;
				loadColumnData();
				loadProducts();
			}

			// haveSmall of -1 also enters this branch, because only 0 is excluded.
			if (HotProductActivity.haveSmall != 0 && fromBrandGrid == -1) {
					if (selectedTab == 2) {
						if (data.getStringExtra("SmallIndustryId") != null
								&& data.getStringExtra("SmallIndustryId").length() > 0) {
							selectedSmallIndustryId = data.getStringExtra("SmallIndustryId");
						}
						if (data.getStringExtra("SmallIndustryName") != null
								&& data.getStringExtra("SmallIndustryName").length() > 0) {
							smallIndustryName = data.getStringExtra("SmallIndustryName");
						}
						// Tab 2 asks for the columns of the chosen small industry with empty lat
						// and lot; this branch does not reload products itself.
						String url = ApiUrls.haveSmallColumnsUrl+"&O2OBigIndustryId="+bigIndustryId+"&O2OSmallIndustryId="+smallIndustryId
								+"&SmallIndustryId="+selectedSmallIndustryId+"&lat=&lot=&type=2";
						Log.e("sunlixin", ">>>>>>getHaveSmallColumnsUrl="+url);
						HttpExecutor.getInstance().requestString(url, new ColumnsInitCallback(this));
					}
					if (selectedTab == 3) {
						// When filtered, the result is a column choice (name plus data); otherwise
						// it is a brand, and an empty brand keeps the previous brandFilter.
						if (isFiltered) {
							categoryName = data.getStringExtra("name");
							columnItemsData = data.getStringExtra("data");
						} else {
							String brand = data.getStringExtra("brand");
							if (brand != null && brand.length() > 0) {
								brandFilter = brand;
							}
						}
						pageIndex=1;
						loadColumnData();
						loadProducts();
					}
					if (selectedTab == 4) {
						// A filtered model result replaces the per-tab pieces with one whole
						// columnItems string, so the old tab selections do not add to it.
						if (isFiltered) {
							firstData = "";
							secondData = "";
							columnItemsData = "";
							columnItems = data.getStringExtra("data");
						} else {
							String model = data.getStringExtra("model");
							if (model != null && model.length() > 0) {
								modelFilter = model;
							}
						}
						pageIndex=1;
						loadColumnData();
						loadProducts();
					}
			} else {
					// Reached when haveSmall is 0 or the screen came from a brand grid; the tapped
					// tab gets the returned name as its label and stores its data piece, while an
					// empty name leaves both unchanged.
					isFiltered = false;
					categoryName = data.getStringExtra("name");
					if (fromBrandGrid != -1 && selectedTab == 1) {
						if ( categoryName.length() > 0) {
							firstTab.setText(categoryName);
							firstData = data.getStringExtra("data");
						}
					}
					if (selectedTab == 2) {
						if (categoryName.length() > 0) {
							secondTab.setText(categoryName);
							secondData = data.getStringExtra("data");
						}
					}
					if (selectedTab == 3) {
						if (categoryName.length() > 0) {
							thirdTab.setText(categoryName);
							columnItemsData = data.getStringExtra("data");
						}
					}
					pageIndex=1;
					loadProducts();
			}
		} else if (resultCode == FILTER_REQUEST_CODE) {
				// Clearing the three per-tab pieces leaves columnItems as the only selection in
				// the ColumnItems value that loadProducts builds.
				firstData = "";
				secondData = "";
				columnItemsData = "";
				columnItems = data.getStringExtra("columnItems");
			pageIndex=1;
			loadProducts();
		}
		// The superclass is called after the fields are updated, whichever branch ran.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Field initializers run in declaration order, and context is assigned earlier, so the helper
	 * receives this activity.
	 */
	private LocationHelper locationHelper = new LocationHelper(context);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Obtained once; loadProducts uses it to request location and onDestroy uses it to stop
		// updates.
		if(locationManager == null)
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// If inflating the layout runs out of memory, the activity is finished and onCreate
		// returns before any view is looked up.
		try
		{
			setContentView(R.layout.activity_hot_producr);

		}catch ( OutOfMemoryError e)
		{
			Toast.makeText(MChatApplication.getInstance(),"该界面错误,无法打开",Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Missing coordinate extras default to 0; these values are used only in the industry
		// product detail URLs.
		longitude = getIntent().getDoubleExtra("lot", 0);
		latitude = getIntent().getDoubleExtra("lat", 0);

		// initViews must run first, because updateAdapters and loadColumnData use the views and
		// the extras it reads.
		initViews();
		updateAdapters();
		loadColumnData();
		Log.e("sunlixin", ">>>>>>fromGvHotBrand:"+fromBrandGrid);
		if (fromBrandGrid == -1) {
			loadProducts();
		}
		setListeners();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location updates that each loadProducts call requests.
		locationHelper.removeLocationUpdates(locationManager);
	}
	/**
	 * Reads the launch extras and finds the views; isFiltered is reset here because it is static
	 * and may hold a value from an earlier instance.
	 */
	private void initViews(){
		isFiltered = false;
		loadingDialog = new RefreshLoadingDialog(context);
		loadingDialog.show();
		bigIndustryId = getIntent().getIntExtra("BigIndustryId", -1);
		smallIndustryId = getIntent().getIntExtra("SmallIndustryId", -1);
		categoryName = getIntent().getStringExtra("O2OSmallCategroyName");
		brandName = getIntent().getStringExtra("brandName");
		title = getIntent().getStringExtra("title");
		selectLayout = (LinearLayout) this.findViewById(R.id.ll_sel);
		fromBrandGrid = getIntent().getIntExtra("fromGvHotBrand", -1);
		// Hidden until loadColumnData finds a small industry id other than -1.
		selectLayout.setVisibility(View.GONE);
		haveSmall = getIntent().getIntExtra("HaveSmall", -1);
		if (haveSmall == 1) {
			loadSmallIndustries();
		}
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.et_search);
		titleView = (TextView) findViewById(R.id.tv_title);
		// The header shows brandName first, then title, and falls back to the search box when
		// neither is non-empty.
		if (brandName != null && brandName.length() > 0) {
			searchEdit.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(brandName);
		} else if (title != null && title.length() > 0) {
			searchEdit.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			searchEdit.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		}
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		firstTab = (TextView) findViewById(R.id.tv_first);
		secondTab = (TextView) findViewById(R.id.tv_second);
		thirdTab = (TextView) findViewById(R.id.tv_third);
		fourthTab = (TextView) findViewById(R.id.tv_fourth);
		// customer_text_color1 marks the active tab; onClick applies it to the tapped tab and
		// customer_text_color2 to the rest.
		firstTab.setTextColor(getResources().getColor(R.color.customer_text_color1));
		secondTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
		thirdTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
		fourthTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
		firstTabLayout = (RelativeLayout) findViewById(R.id.rl_first);
		secondTabLayout = (RelativeLayout) findViewById(R.id.rl_second);
		thirdTabLayout = (RelativeLayout) findViewById(R.id.rl_third);
		fourthTabLayout = (RelativeLayout) findViewById(R.id.rl_fourth);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
		noDataLayout.setVisibility(View.GONE);
		firstTabLayout.setOnClickListener(this);
		secondTabLayout.setOnClickListener(this);
		thirdTabLayout.setOnClickListener(this);
		fourthTabLayout.setOnClickListener(this);
		switchButton = (ImageView) findViewById(R.id.iv_switch);
		switchButton.setOnClickListener(this);
		// While the list is showing, the switch shows the grid icon; toggleDisplayMode swaps the
		// icon and the visible view together.
		switchButton.setBackgroundResource(R.drawable.product_style_gridview);

		pullDownView = (PullDownView) findViewById(R.id.lv_hot_pro);

		dataLayout = (LinearLayout) findViewById(R.id.ll_data);
		brandScrollView = (ScrollView) findViewById(R.id.sv_hot_brand);
		gridView = (SoleGridView) findViewById(R.id.sgv_hot_brand);
		loadMoreLayout = (LinearLayout) findViewById(R.id.ll_load_more);
	}
	/**
	 * Creates an adapter only for the view that is currently visible, so the other adapter is
	 * built the first time toggleDisplayMode shows its view; after that, each call only notifies
	 * the existing adapters.
	 */
	final void updateAdapters(){
		if (listAdapter == null) {
			if (pullDownView.getVisibility() == View.VISIBLE) {
				listAdapter = new ProductListAdapter(this,
						context, R.layout.item_select_bottom_item_industry,productList);
				pullDownView.getListView().setAdapter(listAdapter);
				pullDownView.setupHeader();
				pullDownView.setupFooter();
			}
		} else {
			listAdapter.notifyDataSetChanged();
		}

		if (gridAdapter == null) {
			if (brandScrollView.getVisibility() == View.VISIBLE) {
				gridAdapter = new SimpleProductAdapter(HotProductActivity.this,
						context, R.layout.item_sgv_hot_brand, productList);
				gridView.setAdapter(gridAdapter);
			}
		} else {
			gridAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Chooses among three modes: brand columns when fromBrandGrid is set, locally set tab labels
	 * when haveSmall is 1, and a column-detail request when haveSmall is 0.
	 */
	final void loadColumnData(){
		if (fromBrandGrid != -1) {//品牌馆
			if (StringUtils.isNotEmpty(brandName)) {
				try {
					// 对商家名转换编码，以便传送中文日料到服务器
					brandName = URLEncoder.encode(brandName, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			String url = ApiUrls.columnsByBrandUrl+"&o2oBigIndustryId="+bigIndustryId+"&Brand="+brandName;
			Log.e("sunlixin", ">>>>>>getColumnsByBrandUrl:"+url);
			HttpExecutor.getInstance().requestString(url,new BrandColumnCallback(this));
		} else if (smallIndustryId != -1) {
			selectLayout.setVisibility(View.VISIBLE);
			// With small industries, the tab labels come from local state with no request; each
			// tab falls back to its placeholder label when no choice is stored.
			if (HotProductActivity.haveSmall == 1) {
				if (selectedTab == 1|| selectedTab == 0) {
					firstTab.setText(categoryName);
				}
				secondTabLayout.setVisibility(View.VISIBLE);
				thirdTabLayout.setVisibility(View.VISIBLE);
				if (smallIndustryName.length() > 0) {
					secondTab.setText(smallIndustryName);
				} else {
					secondTab.setText("分类");
				}

				if (!isFiltered) {
					if (brandFilter != null && brandFilter.length() > 0) {
						thirdTab.setText(brandFilter);
					} else {
						thirdTab.setText("品牌");
					}
					if (modelFilter != null && modelFilter.length() > 0) {
						fourthTab.setText(modelFilter);
					} else {
						fourthTab.setText("型号");
					}
				} else {
					// The tag holds the first column bean, which onClick reads back as a
					// ColumnsBean when the third tab is tapped.
					if (columnList.size() > 0) {
						thirdTabLayout.setTag(columnList.get(0));
						if (selectedTab == 3&&categoryName.length()>0) {
							thirdTab.setText(categoryName);
						}else
						thirdTab.setText(columnList.get(0).getIndustryColumnName());
						fourthTab.setText("筛选");
					}
				}
			} else if (HotProductActivity.haveSmall == 0) {
				String url = "";
				if (smallIndustryId==-1)
					url= ApiUrls.columnsDetailUrl+"&O2OBigIndustryId="+bigIndustryId+"&type=2";
				else
				url = ApiUrls.columnsDetailUrl+"&O2OBigIndustryId="+bigIndustryId+"&O2OSmallIndustryId="+smallIndustryId+"&type=2";
				Log.e("sunlixin", ">>>>>>getColumnsDetialUrl="+url);
				HttpExecutor.getInstance().requestString(url,new ColumnsRefreshCallback(this));
			}
		}
	}
	/**
	 * Requests a location fix, builds the ColumnItems value, then sends one page request of size
	 * 10 to either the small-industry product URL or the industry product detail URL.
	 */
	final void loadProducts(){
		locationHelper.requestLocation(locationManager);
		// The pieces after the semicolon are joined with no separator, so firstData "a" and
		// columnItems "b" give "ab"; any delimiter has to come from the pieces themselves.
		industryKey = columnPrefix + ":" + brandName + ";" + firstData + secondData + columnItemsData + columnItems;
		 // The small-industry URL is used when haveSmall is 1 and either no column filter is
		 // active or the first or second tab was the last one used.
		 if (HotProductActivity.haveSmall == 1&&(!isFiltered||selectedTab ==2||selectedTab==1)) {//1有小分类
			 // The 所有 choice is sent as an empty filter, as is null.
			 brandFilter = brandFilter == null || brandFilter.equals("所有") ? ""
					 : brandFilter;
			 modelFilter = modelFilter == null || modelFilter.equals("所有") ? ""
					 : modelFilter;
			 String url = "";
			 // Unlike the detail URLs, this one takes its coordinates from locationHelper rather
			 // than the launch extras; with no small industry, O2OSmallIndustryId is sent empty.
			 if (smallIndustryId==-1)
			 url = ApiUrls.productBySmallUrl+"&PageIndex="+pageIndex+"&PageSize="+10+"&O2OBigIndustryId="+bigIndustryId+
					 "&O2OSmallIndustryId="+""+"&SmallIndustryId="+selectedSmallIndustryId+
					 "&lot="+locationHelper.getLongitude()+"&lat="+locationHelper.getLatitude()+"&keyword="+keyword+"&Brand="+brandFilter+"&Model="+modelFilter;
			 else
			 url = ApiUrls.productBySmallUrl+"&PageIndex="+pageIndex+"&PageSize="+10+"&O2OBigIndustryId="+bigIndustryId+
		    "&O2OSmallIndustryId="+smallIndustryId+"&SmallIndustryId="+selectedSmallIndustryId+
			"&lot="+locationHelper.getLongitude()+"&lat="+locationHelper.getLatitude()+"&keyword="+keyword+"&Brand="+brandFilter+"&Model="+modelFilter;
			 Log.e("sunlixin", ">>>>>>getProductBySmallUrl="+url);
			 HttpExecutor.getInstance().requestString(url,new ProductPageCallback(this));
		 } else{
			 String url = "";
			 // The branches are checked in order: no small industry and not brand mode, then
			 // unfiltered, then brand mode (which sends no keyword), and finally filtered with the
			 // chosen small industry.
			 if (smallIndustryId==-1&&fromBrandGrid == -1) {
				 url = ApiUrls.industryProductDetailUrl + "&PageIndex=" + pageIndex + "&PageSize=" + 10 + "&O2OBigIndustryId=" + bigIndustryId +
						 "&lot=" + longitude + "&lat=" + latitude + "&keyword=" + keyword + "&ColumnItems=" + industryKey;
			 }else if (!isFiltered && fromBrandGrid==-1) {
				 url = ApiUrls.industryProductDetailUrl + "&PageIndex=" + pageIndex + "&PageSize=" + 10 + "&O2OBigIndustryId=" + bigIndustryId +
						 "&O2OSmallIndustryId=" + smallIndustryId + "&lat=" + latitude + "&keyword=" + keyword +
						 "&lot=" + longitude + "&ColumnItems=" + industryKey;
			}else if (fromBrandGrid != -1) {
				 url = ApiUrls.industryProductDetailUrl + "&PageIndex=" + pageIndex + "&PageSize=" + 10 + "&O2OBigIndustryId=" + bigIndustryId +
						 "&O2OSmallIndustryId=" + smallIndustryId + "&SmallIndustryId=" + "" + "&lot=" + longitude + "&lat=" + latitude + "&ColumnItems=" + industryKey;
			}else {
				 url = ApiUrls.industryProductDetailUrl + "&PageIndex=" + pageIndex + "&PageSize=" + 10 + "&O2OBigIndustryId=" + bigIndustryId +
						 "&O2OSmallIndustryId=" + smallIndustryId + "&SmallIndustryId=" + selectedSmallIndustryId +
						 "&lot=" + longitude + "&lat=" + latitude + "&keyword=" + keyword + "&ColumnItems=" + industryKey;
			 }

			Log.e("sunlixin", ">>>>>>getIndustryProductDetialUrl="+url);
			HttpExecutor.getInstance().requestString(url,new ProductListCallback2(this));
		 }
	}
	@TargetApi(Build.VERSION_CODES.M)
	private void setListeners(){
		brandScrollView.setOnTouchListener(new HotProductTouchListener(this));
		pullDownView.setOnPullDownListener(new HotProductPageListener(this));
		pullDownView.getListView().setOnItemClickListener(new HeaderProductItemClickListener(this));
		gridView.setOnItemClickListener(new ProductItemClickListener(this));
	}
	/**
	 * The page number is raised before the request, so the first call asks for page 2.
	 */
	final void loadNextPage(){
		pageIndex++;
		loadProducts();
	}
	/**
	 * Requests the small industries for the current big and small industry ids.
	 */
	private void loadSmallIndustries(){
		String url =  ApiUrls.smallIndustryUrl+"&O2OBigIndustryId="+bigIndustryId+"&O2OSmallIndustryId="+smallIndustryId;
		Log.e("sunlixin", ">>>>>>getSmallIndustryUrl="+url);
		HttpExecutor.getInstance().requestString(url,new SmallIndustryCallback(this));
	}
	/**
	 * Swaps which of the two views is visible; updateAdapters then builds the adapter for the
	 * newly shown view if it has none yet.
	 */
	private void toggleDisplayMode(){
		if (pullDownView.getVisibility() == View.VISIBLE) {
			switchButton.setBackgroundResource(R.drawable.product_style_listview);
			pullDownView.setVisibility(View.GONE);
			brandScrollView.setVisibility(View.VISIBLE);
		} else if (brandScrollView.getVisibility() == View.VISIBLE) {
			switchButton.setBackgroundResource(R.drawable.product_style_gridview);
			pullDownView.setVisibility(View.VISIBLE);
			brandScrollView.setVisibility(View.GONE);
		}
		updateAdapters();
	}
	@Override
	public void onClick(View v) {
		// Each tab highlights itself and sets selectedTab before starting the picker, so
		// onActivityResult knows which tab the result belongs to.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.rl_first:
			firstTab.setTextColor(getResources().getColor(R.color.customer_text_color1));
			secondTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			thirdTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			fourthTab.setTextColor(getResources().getColor(R.color.customer_text_color2));

			intent.setClass(context, ScreenActivity.class);
			// The tag holds a column bean set outside this method; its id and the brand-grid
			// marker are sent only when a tag is present.
			if (fromBrandGrid != -1) {
				if (firstTabLayout.getTag() != null) {
					ColumnByBrandBean.TypesBean.DatalistBean columnBean = (ColumnByBrandBean.TypesBean.DatalistBean) firstTabLayout
							.getTag();
					intent.putExtra("industryColumnID",
							columnBean.getIndustryColumnID());
					intent.putExtra("fromGvHotBrand", fromBrandGrid);
				}
			}
			selectedTab = 1;
			intent.putExtra("id", selectedTab);
			startActivityForResult(intent, SCREEN_REQUEST_CODE);
			break;
		case R.id.rl_second:
			firstTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			secondTab.setTextColor(getResources().getColor(R.color.customer_text_color1));
			thirdTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			fourthTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			intent.setClass(context, ScreenActivity.class);
			// With small industries the picker gets a fixed title; otherwise it gets the tab's
			// current label.
			if (HotProductActivity.haveSmall == 1) {
				intent.putExtra("title", "分类");
			} else {
				intent.putExtra("title", secondTab.getText().toString());
			}
			if (  fromBrandGrid != -1) {
				if ( secondTabLayout.getTag() != null) {
					ColumnByBrandBean.TypesBean.DatalistBean columnBean = (ColumnByBrandBean.TypesBean.DatalistBean) secondTabLayout
							.getTag();
					intent.putExtra("industryColumnID",
							columnBean.getIndustryColumnID());
					intent.putExtra("fromGvHotBrand", fromBrandGrid);
				}
			} else {
				// Outside brand mode, the tag is read as a ColumnsBean, matching what
				// loadColumnData stores on the third tab.
				if (  secondTabLayout.getTag() != null) {
					ColumnsBean.TypesBean.DatalistBean columnBean = (ColumnsBean.TypesBean.DatalistBean) secondTabLayout
							.getTag();
					intent.putExtra("industryColumnID",
							columnBean.getIndustryColumnID());
				}
			}
			selectedTab = 2;
			intent.putExtra("id", selectedTab);
			startActivityForResult(intent, SCREEN_REQUEST_CODE);
			break;
		case R.id.rl_third:
			firstTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			secondTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			thirdTab.setTextColor(getResources().getColor(R.color.customer_text_color1));
			fourthTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			intent.setClass(context, ScreenActivity.class);
			if ((HotProductActivity.haveSmall == 1) && (!isFiltered)) {
				intent.putExtra("title", "品牌");
			} else {
				intent.putExtra("title", thirdTab.getText().toString());
			}
			if (fromBrandGrid != -1) {
				if ( thirdTabLayout.getTag() != null) {
					ColumnByBrandBean.TypesBean.DatalistBean columnBean = (ColumnByBrandBean.TypesBean.DatalistBean) thirdTabLayout
							.getTag();
					intent.putExtra("industryColumnID",
							columnBean.getIndustryColumnID());
					intent.putExtra("fromGvHotBrand", fromBrandGrid);
				}
		} else {
			if (  thirdTabLayout.getTag() != null) {
				ColumnsBean.TypesBean.DatalistBean columnBean = (ColumnsBean.TypesBean.DatalistBean) thirdTabLayout
						.getTag();
				intent.putExtra("industryColumnID",
						columnBean.getIndustryColumnID());
			}
		}
			selectedTab = 3;
			intent.putExtra("id", selectedTab);
			startActivityForResult(intent, SCREEN_REQUEST_CODE);
			break;
		case R.id.rl_fourth:
			firstTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			secondTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			thirdTab.setTextColor(getResources().getColor(R.color.customer_text_color2));
			fourthTab.setTextColor(getResources().getColor(R.color.customer_text_color1));
			// FilterActivity is used when there are no small industries, a filter is active, or
			// the screen came from a brand grid; this path leaves selectedTab unchanged because
			// FILTER results do not depend on it.
			if ((HotProductActivity.haveSmall == 0 || isFiltered ||fromBrandGrid != -1)) {
				intent.setClass(context, FilterActivity.class);
				if (fromBrandGrid != -1) {
					intent.putExtra("fromGvHotBrand", fromBrandGrid);
				}
				// A tab's label is passed on only when that tab holds a selection or shows 所有.
				if (firstData.length()> 0
						|| firstTab.getText().toString().equals("所有")) {
					intent.putExtra("firstType", firstTab.getText().toString());
				}
				if (secondData.length()> 0
						|| secondTab.getText().toString().equals("所有")) {
					intent.putExtra("secondType", secondTab.getText().toString());
				}
				if (columnItemsData.length() > 0 ||thirdTab.getText().toString().equals("所有")) {
					intent.putExtra("thirdType", thirdTab.getText().toString());
				}
				startActivityForResult(intent, FILTER_REQUEST_CODE);
			} else {
				// Otherwise the fourth tab opens the model picker as tab 4, handled in the
				// selectedTab == 4 branch of onActivityResult.
				intent.setClass(context, ScreenActivity.class);
				selectedTab = 4;
				intent.putExtra("id", selectedTab);
				if (HotProductActivity.haveSmall == 1) {
					intent.putExtra("title", "型号");
				} else {
					intent.putExtra("title", fourthTab.getText().toString());
				}
				startActivityForResult(intent, SCREEN_REQUEST_CODE);
			}
			break;
		case R.id.iv_switch:
			toggleDisplayMode();
			break;
		default:
			break;
		}
	}


}
