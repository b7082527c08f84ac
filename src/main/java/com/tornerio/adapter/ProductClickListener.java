/*
 * Handles a tap on one product cell. A logged-out user gets the default login dialog, and a
 * logged-in user goes to ShowNetPagesActivity with the product's preview page. It reads the
 * activity through the adapter's package-private field, so it must stay in the adapter's package.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.ProudctO2oBean.TypesBean.O2oProductBean;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class ProductClickListener implements View.OnClickListener {
	final CompanyProductAdapter adapter;
	final O2oProductBean o2oProductBean;

	ProductClickListener(CompanyProductAdapter adapter, O2oProductBean o2oProductBean) {
		this.adapter = adapter;
		this.o2oProductBean = o2oProductBean;
	}

	@Override
	public void onClick(View v) {
		if (MChatApplication.getInstance().isLogin == false) {
			AppHelper.showDefaultLoginDialog(adapter.activity);
		} else {
			Intent intent = new Intent(adapter.activity, ShowNetPagesActivity.class);

			String ProductName = o2oProductBean.getProductName();
			// Concatenating with "" turns the ID into its string form.
			String ShangqingId = o2oProductBean.getProductID() + "";
			String imageUrl = o2oProductBean.getProductImage();
			String price = o2oProductBean.getPrice() + "";
			intent.putExtra("ProductImage", imageUrl);
			intent.putExtra("ShangQingID", ShangqingId);
			intent.putExtra("isO2O", true);
			intent.putExtra("AccountID", o2oProductBean.getAccountID());
			// Query parameters are appended with "&", so productPreviewUrl must already contain
			// a query string. The values are not URL-encoded.
			String strUrl = ApiUrls.productPreviewUrl + "&ProductId=" + ShangqingId + "&SoleAccountId=" + o2oProductBean.getAccountID() + "&SoleUserId=" + UserSession.getInstance().userCustomerId + "&IsPreview=1";

			// With ID 42 and account A1, the URL ends in
			// "&ProductId=42&SoleAccountId=A1&SoleUserId=", then the current user's id, then
			// "&IsPreview=1".
			intent.putExtra("url", strUrl);
			adapter.activity.startActivity(intent);

		}
	}
}
