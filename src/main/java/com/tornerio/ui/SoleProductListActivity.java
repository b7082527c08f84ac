/*
 * Shows a product list for a shop or a search as two swipeable pages, a combined list and a sales
 * list, whose fragments are built only once a first location callback arrives. onCreate starts a
 * high-accuracy location client and wires the tabs. onLocationChanged stores latitude, longitude
 * and city, stops the client and then calls setupViewPager, which passes those values into both
 * fragments. Selecting a page reloads its products and slides the indicator line, while toggling
 * the sales checkbox swaps the sales fragment's keyword between "lola2" and "lola1" and flips its
 * arrow.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.ui.fragment.ProductBaseFragment;
import com.tornerio.ui.fragment.ProductComprehensiveFragment;
import com.tornerio.ui.fragment.ProductSalesFragment;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SoleProductListActivity extends CommonBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, AMapLocationListener, 
		LocationSource{
	ViewPager viewPager;
	ArrayList<ProductBaseFragment> fragments;
	private ImageView backImage;
	private MyFragmentPagerAdapter pagerAdapter;
	private ProductBaseFragment comprehensiveFragment, salesFragment;
	TextView comprehensiveTab;
	EditText searchEdit;
	ImageView priceArrow;
	ImageView salesArrow;
	private ImageView isTradArrow;
	/**
	 * Index of the page last reported by the page listener; onClick and onPageSelected read it
	 * before it is overwritten, so during a change it still holds the previous page.
	 */
	int currentPage = 0;
	/**
	 * Width in pixels of one tab slot, set by computeItemWidth; the indicator line slides by this
	 * amount between pages 0 and 1.
	 */
	int itemWidth;
	int offsetOne;
	private int offsetTwo;
	ImageView indicatorLine;
	private CheckBox viewSwitchCheck;
	private CheckBox priceCheck;
	CheckBox salesCheck;
	private CheckBox isTradCheck;
	private LinearLayout titleSwitchLayout;
	private RelativeLayout categoryLayout;
	/**
	 * Shop id from the "mID" extra, 0 when the extra is absent.
	 */
	int shopId;
	/**
	 * Starts at 1, but onCreate overwrites it with the "flag" extra (default 0) before any
	 * fragment is built.
	 */
	public int flag = 1;
	public String keywords;
	
	/**
	 * Both stay 0.0 until a callback with a non-null location arrives; setupViewPager passes
	 * whatever they hold at that moment.
	 */
	private double latitude;
	private double longitude;  // gps经纬度
	private String city;
	//地图服务
	private AMapLocationClientOption locationOption;
	private AMapLocationClient locationClient;
	/**
	 * Listener handed over by the map in activate; deactivate sets it back to null.
	 */
	private LocationSource.OnLocationChangedListener locationSource;

	/**
	 * Gives every fragment in the pager the same refreshing state; fragments must already exist,
	 * which onCheckedChanged checks before calling this.
	 */
	private void setFragmentsSort(boolean isCheck) {
		for (ProductBaseFragment fragment : fragments) {
			fragment.setRefreshing(isCheck);
		}
	}

	/**
	 * Splits the screen width, less 10 dp, into two equal slots. For example, on a 1080 px wide
	 * screen where 10 dp comes to 30 px, (1080 - 30) / 2.0 = 525, so itemWidth and offsetOne are
	 * 525 and offsetTwo is 1050.
	 */
	private void computeItemWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		SoleProductListActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		itemWidth = (int) ((dm.widthPixels - AppHelper
				.dipToPx(SoleProductListActivity.this, 10)) / 2.0);
		offsetOne = itemWidth * 1;
		offsetTwo = itemWidth * 2;
	}

	/**
	 * Runs from onCreate before the pager exists. The activity handles the sales and price
	 * checkbox changes and the clicks on the price and sales areas, while the combined tab goes
	 * through TabClickListener2 with index 0.
	 */
	private void initTabs() {
		comprehensiveTab = (TextView) findViewById(R.id.mtv_sole_product_comprehensive);
		salesCheck = (CheckBox) findViewById(R.id.mtv_sole_product_sales);
		priceCheck = (CheckBox) findViewById(R.id.mtv_sole_product_price);
		isTradCheck = (CheckBox) findViewById(R.id.mtv_sole_product_isTrad);
		priceArrow = (ImageView) findViewById(R.id.iv_sole_product_price);
		salesArrow = (ImageView) findViewById(R.id.iv_sole_product_sales);
		isTradArrow = (ImageView) findViewById(R.id.iv_sole_product_isTrad);
		comprehensiveTab.setOnClickListener(new TabClickListener2(this, 0));
		salesCheck.setOnCheckedChangeListener(this);
		priceCheck.setOnCheckedChangeListener(this);
		findViewById(R.id.rl_sole_product_price).setOnClickListener(this);
		findViewById(R.id.rl_sole_product_sales).setOnClickListener(this);
		// Marked selected up front to match page 0, which the pager will show first.
		comprehensiveTab.setSelected(true);
	}


	/**
	 * Builds both fragments from the current keywords, shop id, flag and coordinates, in a fixed
	 * order: index 0 is the combined list and index 1 the sales list, which onCheckedChanged and
	 * the page listener rely on. Each call creates a new list and adapter, replacing any earlier
	 * ones.
	 */
	private void setupViewPager() {
		fragments = new ArrayList<ProductBaseFragment>();
		comprehensiveFragment = ProductComprehensiveFragment.newInstance(keywords,
				shopId, "zonghe", flag,longitude,latitude);
		salesFragment = ProductSalesFragment.newInstance(keywords, shopId, "lola1", flag,longitude,latitude,city);
		fragments.add(comprehensiveFragment);
		fragments.add(salesFragment);
		pagerAdapter = new MyFragmentPagerAdapter<ProductBaseFragment>(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of one keeps both fragments alive while the other is shown.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	public int getSelectedSort() {
		return selectedSort;
	}
	
	private int selectedSort = -1;


	/**
	 * Keeps the map's location listener so that deactivate can drop it.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		this.locationSource = listener;
	}

	/**
	 * Stops and drops the location client after the first callback, so later callbacks do not rebuild
	 * the pager.
	 */
	@Override
	public void deactivate() {
		locationSource = null;
		if(locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}
	
	@Override
	protected void onDestroy() {
		// Stops location first, so no callback can try to build the pager while the activity is
		// being torn down.
		deactivate();
		super.onDestroy();
		// Resets the sort state held in AppState to -1, so the next screen does not inherit this
		// one's sort.
		AppState.lastSortType = -1;
		AppState.lastSortFlag = -1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changes that arrive before the first location callback are ignored, because fragments is
		// only created in setupViewPager.
		if (fragments == null || fragments.size() == 0) {
			return;
		}

		switch (buttonView.getId()) {
		case R.id.cb_view_switch:
			// A checked view switch turns refreshing off on every fragment; unchecked turns it
			// back on.
			if (isChecked) {
				setFragmentsSort(false);
			} else {
				setFragmentsSort(true);
			}
			break;
		// The pager first moves to page 1; then a checked box gives the sales fragment "lola2"
		// with an up arrow, and an unchecked box gives it "lola1" with a down arrow.
		case R.id.mtv_sole_product_sales:
			viewPager.setCurrentItem(1);
			if (isChecked) {
				fragments.get(1).setKeyword("lola2");
				salesArrow
						.setBackgroundResource(R.drawable.product_manage_category_up_arrow_icon_red);

			} else {
				fragments.get(1).setKeyword("lola1");
				salesArrow
						.setBackgroundResource(R.drawable.product_manage_category_down_arrow_icon_red);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			this.finish();
			break;
		case R.id.rl_sole_product_sales:
			// When another page is showing, a tap only switches to page 1 and redraws the arrow
			// for the box's current state. When page 1 is already showing, the tap toggles the
			// box, which runs onCheckedChanged and so changes the keyword.
			if (currentPage != 1) {
				viewPager.setCurrentItem(1);
				if (salesCheck.isChecked()) {
					salesArrow
							.setBackgroundResource(R.drawable.product_manage_category_up_arrow_icon_red);
				} else {
					salesArrow
							.setBackgroundResource(R.drawable.product_manage_category_down_arrow_icon_red);
				}
			} else {
				salesCheck.setChecked(!salesCheck.isChecked());
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sole_product_list);
		
		// Location starts before the views are bound; the pager is only filled once
		// onLocationChanged runs.
		if (locationClient == null) {
			//初始化定位
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			//设置定位回调监听
			locationClient.setLocationListener(this);
			//设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
		
		viewSwitchCheck = (CheckBox) findViewById(R.id.cb_view_switch);
		viewSwitchCheck.setOnCheckedChangeListener(this);
		searchEdit = (EditText) findViewById(R.id.tv_search_text);
		viewPager = (ViewPager) findViewById(R.id.vp_sole_product_list);
		titleSwitchLayout = (LinearLayout) findViewById(R.id.ll_product_title_switch);
		indicatorLine = (ImageView) findViewById(R.id.iv_bottom_line);
		categoryLayout = (RelativeLayout) findViewById(R.id.category_layout);
		shopId = getIntent().getIntExtra("mID", 0);
		flag = getIntent().getIntExtra("flag", 0);
		keywords = getIntent().getStringExtra("keywords");
		// A passed keyword is placed in the search box with the cursor at its end.
		if (StringUtils.isNotEmpty(keywords)) {
			searchEdit.setText(keywords);
			searchEdit.setSelection(keywords.length());
		}
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		titleSwitchLayout.setVisibility(View.VISIBLE);
		indicatorLine.setVisibility(View.VISIBLE);
		categoryLayout.setVisibility(View.GONE);
		initTabs();
		// Runs after initTabs; the page listener's indicator animations need itemWidth and
		// offsetOne.
		computeItemWidth();
		backImage = (ImageView) findViewById(R.id.title_left_iv);
		backImage.setOnClickListener(this);
	}

	
	/**
	 * 定位回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null location leaves the earlier coordinates (0.0 on the first call) and a null city,
		// but the pager is still built below.
		if (amapLocation != null) {
			
			
			latitude = amapLocation.getLatitude();
			longitude = amapLocation.getLongitude();
			city = amapLocation.getCity();
		}
		deactivate();
		// Builds a new pager and fragments on each call; deactivate after the first callback keeps
		// this to one call.
		setupViewPager();
	}

	// 页卡切换时执行
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final SoleProductListActivity activity;

		public MyOnPageChangeListener(SoleProductListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			// On page 1 the price arrow points down; on any other position its background is
			// cleared with resource 0.
			if(position == 1){
				activity.priceArrow
				.setBackgroundResource(R.drawable.product_manage_category_down_arrow_icon_red);
			}else{
				activity.priceArrow
				.setBackgroundResource(0);
			}

			// The sales arrow is set only for position 2; for any other position its background is
			// cleared.
			if(position == 2){
				activity.salesArrow
				.setBackgroundResource(R.drawable.product_manage_category_down_arrow_icon_red);
			}else{
				activity.salesArrow
				.setBackgroundResource(0);
			}
			switch (position) {
			case 0: // 全部
				// Coming from page 1, the line slides back from offsetOne to 0 and the sales tab
				// is deselected.
				if (activity.currentPage == 1) {
					animation = new TranslateAnimation(activity.offsetOne, 0, 0, 0);
					activity.salesCheck.setSelected(false);

				}
				activity.comprehensiveTab.setSelected(true);

				try {
					// Reloads the combined list with the activity's keywords, shop id and flag; an
					// encoding failure is only printed.
					activity.fragments.get(0).loadProducts(activity.keywords, activity.shopId, 0, activity.flag,true);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 1: // 销量
				if (activity.currentPage == 0) {
					// Coming from page 0, the line slides right by one slot, for example from 0 to
					// 525 px with the widths above.
					animation = new TranslateAnimation(0, activity.itemWidth, 0, 0);
					activity.comprehensiveTab.setSelected(false);
				}
				activity.salesCheck.setSelected(true);
				try {
					activity.fragments.get(1).loadProducts(activity.keywords, activity.shopId, 0, activity.flag,true);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			// Stored only after the cases above, since they compare against the previous page.
			activity.currentPage = position;
			// fillAfter keeps the line where the 300 ms slide ends instead of snapping back.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			activity.indicatorLine.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
}
