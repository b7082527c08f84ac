/*
 * Adapts the product list of a CompanyProductList activity for a ListView. getView recycles rows
 * through ProductViewHolder and binds each product's title, address and image. It attaches
 * ProductClickListener to every row, and ProductLongClickListener only when the session user owns
 * the list. While loadingMore is set, the last position shows one lazily built
 * TradeLeadsFooterView instead of a product row.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.Product;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.tornerio.view.TradeLeadsFooterView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

class CompanyProductAdapter extends BaseAdapter {
	final CompanyProductList productList;
	/**
	 * Set through setLoadingMore; while true, getView turns the last position into the footer.
	 */
	private boolean loadingMore = false;
	/**
	 * Null until getView first needs a footer, so setFooterStatus does nothing before then.
	 */
	private TradeLeadsFooterView footerView;

	CompanyProductAdapter(CompanyProductList list) {
		super();
		this.productList = list;
	}

	/**
	 * 屏幕宽度
	 */
	private int getScreenWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	public Product getProduct(int position) {
		// Returns null while the products list is not loaded; an out-of-range position still
		// throws from List.get.
		return productList.products != null ? productList.products.get(position) : null;
	}

	public TradeLeadsFooterView getFooterView() {
		return footerView;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	public void setFooterStatus(int status) {
		if (footerView != null) {
			footerView.setStatus(status);
		}
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	@Override
	public int getCount() {
		// Reports zero rows while products is null, so the ListView asks for no views before data
		// arrives.
		return productList.products != null ? productList.products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id, so ids follow list order rather than product
		// identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The footer takes the last position instead of adding one; for example, with 5 products
		// and loadingMore set, positions 0 to 3 are products and position 4 is the footer.
		if (loadingMore && position == productList.products.size() - 1) {
			if (footerView == null) {
				footerView = new TradeLeadsFooterView(parent.getContext());
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(productList),
						AbsListView.LayoutParams.WRAP_CONTENT);
				footerView.setLayoutParams(params);
				footerView.setOnClickListener(new FooterClickListener(this));
			}
			// Status 1 is applied every time the footer is handed out, not only when it is first
			// created.
			setFooterStatus(1);
			return footerView;
		}

		ProductViewHolder viewHolder;
		// A recycled footer carries no ProductViewHolder tag, so it must not be reused as a
		// product row; a fresh row is inflated instead.
		if (convertView != null && !convertView.equals(footerView)) {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}else {
			viewHolder = new ProductViewHolder(productList);
			// Inflating with a null parent means the root layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(productList).inflate(R.layout.trade_leads_item, null);
			viewHolder.productImage = (ImageView) convertView.findViewById(R.id.trade_leads_item_iv);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.trade_leads_item_name);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.trade_leads_item_price);
			viewHolder.tradableButton = (Button) convertView.findViewById(R.id.bt_product_tradable);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.trade_leads_item_address_tv);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.trade_leads_item_layout);
			convertView.setTag(viewHolder);
		}

		Product product = getProduct(position);
		viewHolder.nameText.setText(product.getShangQingTitle());
		try {
			// If Double.valueOf cannot parse the price, the error is printed and binding goes on
			// with the remaining fields.
			viewHolder.priceText.setText(productList.getString(R.string.product_price, AppHelper.formatTwoDecimals(Double.valueOf(product.getPrice()))));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// A null or empty location name falls back to a fixed placeholder text.
		if(TextUtils.isEmpty(product.getT_Name())) viewHolder.addressText.setText("暂无位置信息");
		else viewHolder.addressText.setText(product.getT_Name());
		ImageDisplayHelper.displayLargeIconImage(product.getShangQingImg1(),
				viewHolder.productImage, AppHelper.getScreenWidth(productList));
		View itemView = convertView
				.findViewById(R.id.trade_leads_item_name);
		ViewGroup.LayoutParams params = itemView.getLayoutParams();
		params = viewHolder.priceText.getLayoutParams();
		viewHolder.tradableButton.setBackgroundResource(R.drawable.corners_bg_dark_gray);
		viewHolder.tradableButton.setText(productList.getString(R.string.bt_no_tradable_txt));
		viewHolder.priceText.setTextColor(Color.parseColor("#2B589B"));
		viewHolder.priceText.setText(R.string.immediate_inquiry);
		// ProductClickListener and ProductLongClickListener read this tag to find which product
		// was touched.
		viewHolder.itemLayout.setTag(R.id.current_position, position);
		viewHolder.itemLayout.setOnClickListener(new ProductClickListener(this));
		// The long-press listener is added only when the list's owner id is non-empty and equals
		// the logged-in user's id.
		if(StringUtils.isNotEmpty(productList.userCustomerId) && UserSession.getInstance().userCustomerId.equals(productList.userCustomerId)){
			viewHolder.itemLayout.setOnLongClickListener(new ProductLongClickListener(this));
		}
		return convertView;
	}

}
