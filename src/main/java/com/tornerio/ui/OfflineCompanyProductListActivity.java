/*
 * Reads the company's name, pictures, ids and coordinates from the intent, then sends two requests
 * at once: the detail query by company name and the menu query. Their callbacks receive the
 * activity and fill company and buttons. Products arrive through loadProducts, which reads page,
 * accountId and the coordinates. The two-column grid uses a span lookup so the header row can
 * differ in width from the product cells. Further pages are triggered by the scroll listener
 * rather than by this class.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tornerio.adapter.CompanyProductAdapter;
import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.bean.ProudctO2oBean;
import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A company of the offline market: its header (name, logo, background, menu buttons) above its
 * products, two a row, ten a page. The company's details and menu load first; the products follow
 * once the menu has come (UserMenuCallback), and further pages as the list scrolls to its end.
 */
public class OfflineCompanyProductListActivity extends CommonBaseActivity {

	CompanyProductAdapter adapter;
	List<UserMenuResponse.ButtonEntity> buttons = new ArrayList<UserMenuResponse.ButtonEntity>();
	CommonCompanyItem company;
	/**
	 * The products of every page loaded so far, in arrival order.
	 */
	ArrayList<ProudctO2oBean.TypesBean.O2oProductBean> products = new ArrayList<ProudctO2oBean.TypesBean.O2oProductBean>();
	RecyclerView recyclerView;
	GridLayoutManager layoutManager;
	RefreshLoadingDialog loadingDialog;
	/**
	 * All of these come from the intent and are null when the caller leaves an extra out.
	 */
	String companyName, companyIcon, topBackground, userCustomerId, latitude, longitude;
	/**
	 * Identifies the seller in every product request.
	 */
	private String accountId;
	/** The page asked for next, from 1. */
	int page = 1;
	/** How many products have come so far. */
	int pageSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_company_product_list);
		companyName = getIntent().getStringExtra("companyName");
		companyIcon = getIntent().getStringExtra("companyicon");
		topBackground = getIntent().getStringExtra("companytopbg");
		accountId = getIntent().getStringExtra("AccountID");
		userCustomerId = getIntent().getStringExtra("UserCustomerId");
		latitude = getIntent().getStringExtra("lat");
		longitude = getIntent().getStringExtra("lot");

		findViewById(R.id.title_left_iv).setOnClickListener(new BackClickListener4(this));
		((TextView) findViewById(R.id.title_mid_tv)).setText(companyName);

		recyclerView = (RecyclerView) findViewById(R.id.company_product_recyclerview);
		// Two columns. The span lookup decides how many of them each position takes.
		layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

		loadingDialog = new RefreshLoadingDialog(this);
		// Shown before either request starts.
		loadingDialog.show();
		// Two different user ids are used here. The detail query carries the signed-in user's id
		// from UserSession, while the menu query uses the UserCustomerId extra. A null name is
		// encoded as empty so the query still forms. The one-argument URLEncoder.encode uses the
		// platform's default charset.
		String companyUrl = ApiUrls.companyQueryUrl + "methodData=GSQueryDetail&cName="
				+ URLEncoder.encode(companyName == null ? "" : companyName) + "&cId=&UserCustomerId="
				+ UserSession.getInstance().userCustomerId;
		HttpExecutor.getInstance().requestString(companyUrl, new CompanyItemCallback(this));
		// Sent together with the detail query, so either reply may come first.
		HttpExecutor.getInstance().requestString(ApiUrls.mainMenuUrl + "UserCustomerId=" + userCustomerId,
				new UserMenuCallback(this));
	}

	/**
	 * The company's details, once CompanyItemCallback has them; null before.
	 */
	public CommonCompanyItem getCompany() {
		return company;
	}

	/**
	 * Asks for the products of page; O2oProductCallback shows them.
	 */
	void loadProducts() {
		// PageSize is fixed at 10 in the URL and is separate from the pageSize field, which counts
		// products already received. For example, page 3 asks for products 21 to 30. The
		// coordinates are inserted as the intent gave them, so missing extras send the text null.
		String url = ApiUrls.GetO2OSellerProductListurlAddress + "AccountID=" + accountId
				+ "&MeThod=GetO2OSellerProduct&PageIndex=" + page + "&PageSize=10"
				+ "&lat=" + latitude + "&lot=" + longitude;
		HttpExecutor.getInstance().requestString(url, new O2oProductCallback(this));
	}
}
