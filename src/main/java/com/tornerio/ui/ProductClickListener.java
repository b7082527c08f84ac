/*
 * Opens the product detail web page for the tapped row in the adapter's product list. It reads the
 * row position from the view tag, passes the product fields as intent extras, and records the
 * product in the browse history in default SharedPreferences. It then starts ShowNetPagesActivity.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.tornerio.bean.Product;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import org.json.JSONException;
import org.json.JSONObject;

class ProductClickListener implements View.OnClickListener {
	final CompanyProductAdapter adapter;

	ProductClickListener(CompanyProductAdapter companyProductAdapter) {
		this.adapter = companyProductAdapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is set on the row layout in CompanyProductAdapter.getView; a view without it
		// would fail the Integer unboxing.
		int position = (Integer) v.getTag(R.id.current_position);
		Product product = adapter.getProduct(position);
		// A null product is only logged, and no screen is opened.
		if (product == null) {
			Logger.warn("yyc", "CompanyProductList map is null");
		} else {
			Intent intent = new Intent(adapter.productList,
					ShowNetPagesActivity.class);
			String productName = product.getShangQingTitle();
			String productId = product.getShangQingID();
			String productImage = product.getShangQingImg1();
			String productPrice = product.getPrice();
			intent.putExtra("ProductImage", productImage);
			intent.putExtra("ProductName", productName);
			intent.putExtra("ShangQingID", productId);
			intent.putExtra("ProductPrice", productPrice);
			intent.putExtra("IsTrad", "" + "0");
			intent.putExtra("UserCustomerId", adapter.productList.userCustomerId);
			intent.putExtra("isProductDetail", true);
			
			// The history entry stores the price as "0" rather than the product's price.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("ProductImage", productImage);
				jsonObject.put("ProductName", productName);
				jsonObject.put("ShangQingID", productId);
				jsonObject.put("ProductPrice", "" + 0);
				jsonObject.put("IsTrad", "" + "0");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The history entry is saved under the key "search_product_search_browse" before the
			// detail screen starts.
			AppHelper.saveHistoryItem(jsonObject.toString(),
					"search_product_search_browse", PreferenceManager
							.getDefaultSharedPreferences(adapter.productList));

			// userCustomerId of the list must be non-null here or equals throws; both branches
			// build the same URL from the product id and both user ids.
			if(adapter.productList.userCustomerId.equals(UserSession.getInstance().userCustomerId)){
				intent.putExtra("url", ApiUrls.PRODUCT_DETAIL_URL + productId
						+ "&IsPreview=1&UserCustomerId=" + adapter.productList.userCustomerId
						+ "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
			}else{
				intent.putExtra("url", ApiUrls.PRODUCT_DETAIL_URL + productId
						+ "&IsPreview=1&UserCustomerId=" + adapter.productList.userCustomerId
						+ "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId);
			}
			adapter.productList.startActivity(intent);
		}
	}
}
