/*
 * Drives a RecyclerView whose first row is a company header, whose middle rows are the products in
 * list order, and whose last row is a loading footer. getItemCount and getItemViewType fix this
 * layout, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. The header
 * bind stores link fields that onClick later reads, while each product row gets its own
 * ProductClickListener. After changing products or footerState, the caller must notify the adapter
 * so that rows rebind.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.CommonCompanyItem;
import com.tornerio.bean.ProudctO2oBean;
import com.tornerio.bean.ProudctO2oBean.TypesBean.O2oProductBean;
import com.tornerio.bean.response.UserMenuResponse;
import com.tornerio.ui.CompanyInfoDeatilActivity;
import com.tornerio.ui.OfflineCompanyProductListActivity;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.view.recycleview.LoadingMoreFooter;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
	private List<UserMenuResponse.ButtonEntity> buttons = new ArrayList<UserMenuResponse.ButtonEntity>();
	Activity activity;
	private ArrayList<ProudctO2oBean.TypesBean.O2oProductBean> products = new ArrayList<ProudctO2oBean.TypesBean.O2oProductBean>();
	private String companyName = "";
	private String companyHeadUrl = "";
	private String companyAddress;
	private CommonCompanyItem company;
	private GridLayoutManager layoutManager;
	private String companyId;
	private String weizhanName, aboutName, weizhanUrl, aboutUrl;
	private String companyCode;
	private String customerId;
	/**
	 * Passed to LoadingMoreFooter.setState whenever the footer row binds, so a new value shows
	 * only after the footer at position products.size() + 1 is rebound.
	 */
	public int footerState = 0;

	/**
	 * Only stores the values, and the header shows them on its next bind. Call this before row 0
	 * binds, or notify item 0 afterwards. Until then the name and head URL are empty strings and
	 * the other fields are null.
	 */
	public void setCompanyInfo(String companyId,String companyCode, String companyName, String companyHeadUrl, String companyAddress,
			String customerId) {
		this.companyId = companyId;
		this.companyCode = companyCode;
		this.companyName = companyName;
		this.companyHeadUrl = companyHeadUrl;
		this.companyAddress = companyAddress;
		this.customerId = customerId;
	}

	/**
	 * The activity must be an OfflineCompanyProductListActivity because onClick casts it back. The
	 * products list is kept by reference, so the caller's later changes to it change what is
	 * shown.
	 */
	public CompanyProductAdapter(OfflineCompanyProductListActivity activity, List<UserMenuResponse.ButtonEntity> buttons, ArrayList<ProudctO2oBean.TypesBean.O2oProductBean> products, CommonCompanyItem company, GridLayoutManager layoutManager) {
		this.buttons = buttons;
		this.products = products;
		this.company = company;
		this.layoutManager = layoutManager;
		this.activity = activity;
	}

	// 此方法返回总条目数
	@Override
	public int getItemCount() {
		// One header and one footer wrap the products, so 10 products give 12 items and an empty
		// list still gives 2.
		return products.size() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header at position 0, type 2 is the footer at products.size() + 1, and
		// type 1 is everything between. With 3 products, positions 1 to 3 are products and 4 is
		// the footer; with none, position 1 is the footer.
		return position == 0 ? 0 : position == (products.size() + 1) ? 2 : 1;
	}

	// Depending on the View Type we return different view holders
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 0) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_top_layout, parent, false);
			holder = new CompanyViewHolder(this, view);
		} else if (viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_gridview_page, parent, false);
			holder = new ProductViewHolder(this, view);
		} else if (viewType == 2) {
			LoadingMoreFooter footerView = new LoadingMoreFooter(parent.getContext());
			holder = new FooterViewHolder(this, footerView);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof CompanyViewHolder) {
			CompanyViewHolder companyViewHolder = (CompanyViewHolder) holder;
			companyViewHolder.companyNameText.setText(companyName);
			companyViewHolder.companyIcon.setUserHeadImageUrl(companyHeadUrl);
			// The header links depend on the menu shape: sub-button 1 of the first button, and
			// button 2 itself. A first button with a single sub-button, or fewer than three
			// buttons, leaves these links unset.
			if (buttons.size() > 2)
				if (buttons.get(0).getSub_button() != null && buttons.get(0).getSub_button().size() > 1) {
					weizhanUrl = buttons.get(0).getSub_button().get(1).getUrl();
					weizhanName = buttons.get(0).getSub_button().get(1).getName();
					aboutUrl = buttons.get(2).getUrl();
					aboutName = buttons.get(2).getName();
				}
			companyViewHolder.aboutLayout.setOnClickListener(this);
			companyViewHolder.weizhanLayout.setOnClickListener(this);
			companyViewHolder.companyInfoLayout.setOnClickListener(this);
		} else if (holder instanceof FooterViewHolder) {
			LoadingMoreFooter footer = (LoadingMoreFooter) ((FooterViewHolder) holder).itemView;
			footer.setState(footerState);
		} else if (holder instanceof ProductViewHolder) {
			final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
			// Position 0 is the header, so the product index is position - 1.
			final O2oProductBean o2oProductBean = products.get(position - 1);

			productViewHolder.productName.setText(o2oProductBean.getProductName());
			// A value of 1 marks a tradable product with a formatted price; any other value shows
			// a fixed inquiry label instead.
			if (o2oProductBean.getIsTrad() == 1) {
				String strPrice= AppHelper.formatDecimal(o2oProductBean.getPrice());
				if (StringUtils.isNotEmpty(strPrice)) {
					productViewHolder.priceText.setText(activity.getString(R.string.product_price, strPrice));
				} else {
					// When formatDecimal yields an empty string, the price falls back to 0.0.
					productViewHolder.priceText.setText(activity.getString(R.string.product_price, 0.0));
				}
			} else {
				productViewHolder.priceText.setText("马上询价");
			}
			if (StringUtils.isNotEmpty(o2oProductBean.getT_Name())) {
				productViewHolder.locationText.setText(o2oProductBean.getT_Name());
			} else {
				productViewHolder.locationText.setText(activity.getString(R.string.not_location_info));
			}

			// A distance of "3.2" shows as "3.2km"; an empty distance leaves the text view
			// unchanged.
			if (StringUtils.isNotEmpty(o2oProductBean.getDistance())) {
				productViewHolder.distanceText.setText(o2oProductBean.getDistance() + "km");
			}

            productViewHolder.productImage.setImageUrl(o2oProductBean.getProductImage());

			// With a big name the text is big + ">" + mid, e.g. "Food>Snacks", or "Food>" when mid
			// is empty. With only a mid name, mid shows alone, and with neither the text is not
			// set.
			if (StringUtils.isNotEmpty(o2oProductBean.getBigIndustryName()) || StringUtils.isNotEmpty(o2oProductBean.getMidIndustryName())) {
				if (StringUtils.isNotEmpty(o2oProductBean.getBigIndustryName()))
					productViewHolder.categoryText.setText(o2oProductBean.getBigIndustryName() + ">" + o2oProductBean.getMidIndustryName());
				else
					productViewHolder.categoryText.setText(o2oProductBean.getMidIndustryName());
			}
			if (o2oProductBean.getIsTrad() == 1) {
				productViewHolder.tradableButton.setBackgroundResource(R.drawable.corners_ff4400_bg);
				productViewHolder.tradableButton.setText(activity.getString(R.string.bt_tradable_txt));
				productViewHolder.priceText.setTextColor(Color.parseColor("#FF4400"));
			} else {
				productViewHolder.tradableButton.setBackgroundResource(R.drawable.corners_bg_dark_gray);
				productViewHolder.tradableButton.setText(activity.getString(R.string.bt_no_tradable_txt));
				productViewHolder.priceText.setTextColor(Color.parseColor("#2B589B"));
			}
			// A new listener per bind captures this row's bean, so a recycled holder opens the
			// product it currently shows.
			productViewHolder.productLayout.setOnClickListener(new ProductClickListener(this, o2oProductBean));
		}
	}

	/**
	 * All three header layouts share this listener, so the view id picks the action. These are the
	 * ids CompanyViewHolder looks up, and the link fields hold whatever the last header bind
	 * stored.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.offline_weizhan_layout:
			// The weizhan page opens only when the header bind found a non-empty URL.
			if (StringUtils.isNotEmpty(weizhanUrl)) {
				intent = new Intent(activity, ShowNetPagesActivity.class);
				Logger.info("msg", ">>>>>>>>url1===" + weizhanUrl);
				intent.putExtra("url", weizhanUrl);
				intent.putExtra("AccountID", "");
				intent.putExtra("ShangqingTitle", "");
				intent.putExtra("CompanyName", "");
				intent.putExtra("otherUserCustomerId", customerId);
				intent.putExtra("name", weizhanName);
				intent.putExtra("isFromWShop", true);
				activity.startActivity(intent);
			}
			break;
		case R.id.offline_company_info_layout:
			intent = new Intent(activity, CompanyInfoDeatilActivity.class);
			// The company comes from the activity rather than from the company field, and it is
			// sent with forCompanyKey 1.
			intent.putExtra("companyItem", ((OfflineCompanyProductListActivity) activity).getCompany());
			intent.putExtra("forCompanyKey", 1);
			activity.startActivity(intent);
			break;
		case R.id.offline_about_layout:
			intent = new Intent(activity, ShowNetPagesActivity.class);
			Logger.info("msg", ">>>>>>>>url1===" + aboutUrl);
			intent.putExtra("url", aboutUrl);
			intent.putExtra("AccountID", "");
			intent.putExtra("ShangqingTitle", "");
			intent.putExtra("CompanyName", "");
			intent.putExtra("otherUserCustomerId", customerId);
			intent.putExtra("name", aboutName);
			activity.startActivity(intent);
			break;
		}
	}
}
