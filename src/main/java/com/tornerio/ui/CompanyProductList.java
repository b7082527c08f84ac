/*
 * Shows one seller's products in a grid and loads them from the server 10 at a time. onCreate
 * reads the launching intent's extras to pick the title, the source mode held in from, the account
 * id and coordinates, then calls loadProducts. loadProducts builds a URL from tabType, from and
 * pageIndex and passes it to requestProductList. handleProductList appends each returned page to
 * products. A trailing null entry, with the adapter's loadingMore flag, stands for the "load more"
 * row. pageIndex, noMoreData and products are shared by these steps, and onRestart resets them so
 * paging starts again.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.Product;
import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.bean.response.ProductInfoResponse;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductList extends CommonBaseActivity {

	private GridView gridView;
	CompanyProductAdapter adapter;
	List<Product> products = new ArrayList<Product>();
	List<ProductCategoryResponse> categoryList = new ArrayList<ProductCategoryResponse>();
	private View emptyView;// 空布局
	private ViewStub emptyViewStub;// 空布局

	private TextView emptyTitleView;
	private TextView emptyHintView;
	List<ProductCategoryResponse> categories;
	RefreshLoadingDialog loadingDialog;
	LinearLayout productTitleLayout;
	private String companyName;
	private ImageView menuImage;
	private TextView menuText;

	private TextView homeText;

	boolean noMoreData;
	/**
	 * 1-based page number used in every URL; handleProductList advances it only after a full page
	 * of 10.
	 */
	int pageIndex = 1;
	/**
	 * Selects the URL branch in loadProducts: 0 for all products, 1 filtered by smallClassId, 2
	 * filtered by bigClassId.
	 */
	int tabType = 0;

	private String keyword = "";
	private String from = "";
	private String loginUserId = "";
	private String nickname = "";
	private String logoUrl = "";
	private String companyTopBg;
	private String companyIcon;

	TextView typeText;
	private TextView backNameText;
	String smallClassId;
	String bigClassId;

	String userCustomerId;
	String accountId;
	private String latitude;
	private String longitude;

	private ImageView backImage;
	RelativeLayout titleParent;

	/**
	 * Compared with the "comeFromPage" extra; only when they are equal is menuText made visible.
	 */
	public static String comeFromPageValue = "4";
	String baseUrl = "";
	private String userName;

	DelMsgSelectDialog2 dialog;
	/**
	 * Despite its name, true means the stub has not been inflated yet. A ViewStub can be inflated
	 * only once, so showEmptyView clears this flag after its single inflate call.
	 */
	private boolean emptyViewInflated = true;
	private Intent intent;
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static Activity instance = null;

	/**
	 * Index into products that deleteProduct removes; it must be a valid index when deleteProduct
	 * runs.
	 */
	int position;
	private String categoryId = "";
	boolean categoryLoaded = false;
	public static ProductInfoResponse productInfo;
	Handler handler = new CompanyProductListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companyproductlist);
		instance = this;
		baseUrl = ApiUrls.companyGetProductListAddress;
		pageIndex = 1;
		productTitleLayout = (LinearLayout) findViewById(R.id.product_title);
		backNameText = (TextView) findViewById(R.id.back_name);

		// 菜单按钮
		menuImage = (ImageView) findViewById(R.id.imageView_menu);
		menuImage.setVisibility(View.INVISIBLE);

		loadingDialog = new RefreshLoadingDialog(CompanyProductList.this);
		// Shown before the first request so the user sees progress while page 1 loads.
		loadingDialog.show();
		emptyViewStub = (ViewStub) findViewById(R.id.custom_empty_layout);
		backImage = (ImageView) findViewById(R.id.imageView_back);

		typeText = (TextView) findViewById(R.id.type_text);
		gridView = (GridView) findViewById(R.id.recomm_business);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		titleParent = (RelativeLayout) findViewById(R.id.title_parent);
		menuText = (TextView) findViewById(R.id.imageView_menu3);
		menuText.setOnTouchListener(new CompanyProductListTouchListener(this));

		CompanyProductListScrollListener myOnScrollListener = new CompanyProductListScrollListener(
				CompanyProductList.this, ImageLoader.getInstance(), true, true);

		gridView.setOnScrollListener(myOnScrollListener);

		adapter = new CompanyProductAdapter(CompanyProductList.this);

		gridView.setAdapter(adapter);

		intent = getIntent();
		if (intent.getBooleanExtra("isFabu", false)) {
			MainActivity.isRunning = true;
		}
		companyName = intent.getStringExtra("companyName");
		accountId = intent.getStringExtra("AccountID");
		userCustomerId = intent.getStringExtra("UserCustomerId");
		userName = intent.getStringExtra("UserName");
		homeText = (TextView) findViewById(R.id.zhuye);

		// Title priority: a non-empty UserName extra gives "产品橱窗". Otherwise, a companyName equal
		// to the session's company gives "我的产品". Otherwise the company name itself is shown.
		if (StringUtils.isNotEmpty(userName)) {
			backNameText.setText("产品橱窗");
		} else if (StringUtils.isNotEmpty(companyName)
				&& companyName.equals(UserSession.getInstance().companyName)) {
			backNameText.setText("我的产品");
		} else {
			backNameText.setText(companyName);
		}
		// Extras are copied only when present, so from keeps its "" default and the later
		// from.equals calls cannot fail on null.
		if (intent.getStringExtra("from") != null) {
			from = intent.getStringExtra("from");
		}

		if (intent.getStringExtra("companyicon") != null) {
			companyIcon = intent.getStringExtra("companyicon");

		}
		if (intent.getStringExtra("companytopbg") != null) {
			companyTopBg = intent.getStringExtra("companytopbg");
		}

		if (intent.getStringExtra("lot") != null) {
			longitude = intent.getStringExtra("lot");
		}
		if (intent.getStringExtra("lat") != null) {
			latitude = intent.getStringExtra("lat");
		}
		homeText.setVisibility(View.GONE);

		// Only modes "0" and "2" get a click listener on homeText; mode "2" also switches baseUrl
		// to the second product list address.
		if (from.equals("0") || from.equals("2")) {
			if (from.equals("2")) {
				baseUrl = ApiUrls.companyGetProductListAddress2;
			}

			homeText.setOnClickListener(new CompanyProductListReloadClickListener(this));
		}

		if (intent.getStringExtra("comeFromPage") != null) {
			if (intent.getStringExtra("comeFromPage").equals(comeFromPageValue)) {
				menuText.setVisibility(View.VISIBLE);
			}
		} else {
			menuImage.setVisibility(View.INVISIBLE);
		}
		loadProducts();

		backImage.setOnClickListener(new CompanyProductListBackClickListener(
				this));
	}

	/**
	 * Example: tabType 0, from "1", pageIndex 2 gives companyGetproduct +
	 * "AccountID=<id>&PageSize=10&page=2". Mode "3" uses the PageIndex parameter name and appends
	 * lat and lot. The fixed PageSize of 10 matches the full-page test in handleProductList.
	 */
	final void loadProducts() {
		String url = "";
		if (tabType == 0) {
			if (from.equals("2")) {
				url = ApiUrls.GetSellerProductListurlAddress + "AccountID="
						+ accountId + "&BigClass=&SmallClass=&PageSize=10"
						+ "&page=" + pageIndex;
			} else {
				if (from.equals("3")) {
					url = ApiUrls.GetO2OSellerProductListurlAddress + "AccountID="
							+ accountId + "&MeThod=GetO2OSellerProduct&PageIndex="
							+ pageIndex + "&PageSize=10" + "&lat=" + latitude + "&lot=" + longitude;
				} else {
					url = ApiUrls.companyGetproduct + "AccountID=" + accountId
							+ "&PageSize=10" + "&page=" + pageIndex;
				}
			}
		} else if (tabType == 1) {
			if (from.equals("2")) {
				url = ApiUrls.GetSellerProductListurlAddress + "AccountID="
						+ accountId + "&BigClass=&SmallClass=" + smallClassId
						+ "&PageSize=10" + "&page=" + pageIndex;
			} else {
				url = ApiUrls.CompanyGetproductby2 + smallClassId + "&PageSize=10"
						+ "&page=" + pageIndex;
			}

		} else if (tabType == 2) {
			if (from.equals("2")) {
				url = ApiUrls.GetSellerProductListurlAddress + "AccountID="
						+ accountId + "&SmallClass=&BigClass=" + bigClassId
						+ "&PageSize=10" + "&page=" + pageIndex;
			} else {
				url = ApiUrls.GetCompanyproductbybig + bigClassId
						+ "&PageSize=10" + "&page=" + pageIndex;
			}
		}

		Logger.debug("product_log", "product url:" + url);
		requestProductList(url);
	}

	/**
	 * Worked trace: page 1 returns 10 items, so products holds 10 items plus a null, pageIndex
	 * becomes 2 and loadingMore is true. Page 2 then returns 4 items, so the null is dropped, 4
	 * items are appended (14 in all), noMoreData is set and loadingMore is cleared.
	 */
	public void handleProductList(ArrayList<Product> productList) {
	    // Removes the placeholder null added after the previous full page before new items are
	    // appended; it only runs while the adapter is in loading-more state.
	    if (products.size() > 0) {
	        if (adapter.isLoadingMore()) {
	            products.remove(products.get(products.size() - 1));
	        }
	    }

	    // The empty view is decided only for the first page; an empty later page just ends paging.
	    if (pageIndex == 1) {
	        if (productList == null || productList.size() == 0) {
	            showEmptyView();
	        } else {
	            emptyViewStub.setVisibility(View.GONE);
	        }
	    }

	    // Any page shorter than 10, including an empty or null one, is treated as the last page.
	    if (productList == null || productList.size() < 10 || productList.size() == 0) {
	        noMoreData = true;
	        if (productList != null) {
	            products.addAll(productList);
	        }
	        adapter.setLoadingMore(false);
	        adapter.notifyDataSetChanged();
	    } else {
	        pageIndex++;
	        products.addAll(productList);
	        // Null placeholder for the adapter's loading row; it is removed again when the next
	        // page arrives.
	        products.add(null);
	        adapter.setLoadingMore(true);
	        adapter.notifyDataSetChanged();
	    }
	}

	/**
	 * The response is delivered to a CompanyProductListCallback bound to this activity.
	 */
	final void requestProductList(String url) {
	    // Method to request product list from the given URL
		HttpExecutor.getInstance().requestString(url, new CompanyProductListCallback(CompanyProductList.this));
	}

	final void requestSeries(String url) {
		// Method to request series from the given URL

		// Send a string request to the specified URL
		HttpExecutor.getInstance().requestString(url, new CompanyProductSeriesCallback(CompanyProductList.this));
	}

	final void requestCategories(String url) {
		// Method to request product categories from the given URL
		HttpExecutor.getInstance().requestString(url, new CompanyProductCategoryCallback(CompanyProductList.this));
	}

	/**
	 * The row is removed from the local list and the grid refreshed before the server request is
	 * sent, so the grid changes at once whatever the request's outcome.
	 */
	final void deleteProduct(String url) {
		products.remove(position);
		adapter.notifyDataSetChanged();
		HttpExecutor.getInstance().requestString(url, new CompanyProductDeleteCallback(CompanyProductList.this));
	}

	/**
	 * The first call inflates the stub. Later calls set the stub's visibility, which a ViewStub
	 * forwards to its inflated view. The labels are set again on every call.
	 */
	public void showEmptyView() {
		if (emptyViewInflated) {
			if (emptyViewStub != null) {
				emptyView = emptyViewStub.inflate();
				emptyViewInflated = false;
			}
		} else {
			emptyViewStub.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			// 可以根据需要，设置显示文字及图片显示
			emptyTitleView = (TextView) emptyView
					.findViewById(R.id.custom_empty_tv1);
			emptyTitleView.setText("没有新产品发布");

			emptyHintView = (TextView) emptyView
					.findViewById(R.id.custom_empty_tv2);
			emptyHintView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads when returning to the screen. The list and pageIndex are reset first, so paging
	 * starts again from the first page.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		pageIndex = 1;
		noMoreData = false;
		products.clear();
		// Notifying after the clear removes stale rows before the reload's results arrive.
		adapter.notifyDataSetChanged();
		loadProducts();
	}

	/**
	 * When logged in, opens the person-info screen and forwards the launching intent's extras,
	 * some under new keys: Company becomes companyName, niName becomes othersName,
	 * UserCustomerName becomes othersId. IsGuanZhued is fixed to "0". When not logged in, opens
	 * the login screen instead.
	 */
	final void openPersonInfo() {
		Intent intent1 = new Intent();

		if (MChatApplication.getInstance().isLogin) {
			intent1.setClass(CompanyProductList.this,
					PersonanInformationActivity.class);
			intent1.putExtra("BgImgUrl", intent.getStringExtra("BgImgUrl"));
			intent1.putExtra("HeadImg", intent.getStringExtra("HeadImg"));
			intent1.putExtra("UserCustomerId",
					intent.getStringExtra("UserCustomerId"));
			intent1.putExtra("AccountID", intent.getStringExtra("AccountID"));
			intent1.putExtra("AccountName",
					intent.getStringExtra("AccountName"));
			intent1.putExtra("companyName", intent.getStringExtra("Company"));
			intent1.putExtra("CompanyLogoUrl",
					intent.getStringExtra("CompanyLogoUrl"));
			intent1.putExtra("ProductCount",
					intent.getStringExtra("ProductCount"));
			intent1.putExtra("CaiGouCount",
					intent.getStringExtra("CaiGouCount"));
			intent1.putExtra("JobCount", intent.getStringExtra("JobCount"));
			intent1.putExtra("ZiZhiCount", intent.getStringExtra("ZiZhiCount"));
			intent1.putExtra("othersName", intent.getStringExtra("niName"));
			intent1.putExtra("othersId",
					intent.getStringExtra("UserCustomerName"));
			intent1.putExtra("IsGuanZhued", "0");
			// FLAG_ACTIVITY_CLEAR_TOP: if that activity is already in the task, the activities
			// above it are closed instead of stacking a new copy.
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else {
			intent1.setClass(CompanyProductList.this, LoginNewActivity.class);
		}
		startActivity(intent1);
	}
}
