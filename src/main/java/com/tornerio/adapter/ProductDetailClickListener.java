/*
 * Opens a belt product's detail page in ShowNetPagesActivity; logged-out users get the login
 * dialog instead. The intent carries the product's image, title, ID, price, trade flag and owner
 * ID as string extras. It also carries a flag marking it as a belt product and the detail URL,
 * built from the product ID and the viewer's customer ID.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class ProductDetailClickListener implements View.OnClickListener {

	final ProductBeltAdapter outer;
	final ProductByMidIndustryResponse.TypesEntity.ProductListEntity product;

	ProductDetailClickListener(ProductBeltAdapter outer,
			ProductByMidIndustryResponse.TypesEntity.ProductListEntity product) {
		this.outer = outer;
		this.product = product;
	}

	public void onClick(View v) {
		if (!MChatApplication.getInstance().isLogin) {
			AppHelper.showLoginDialog(outer.activity, "要先登录才能查看详情哦");
			return;
		}

		Intent intent = new Intent(outer.activity, ShowNetPagesActivity.class);
		final String shangQingTitle = product.getShangQingTitle();
		// Numbers become strings by concatenation with "", so these extras arrive as strings; e.g.
		// ID 123 is sent as "123".
		final String shangQingId = product.getShangQingID() + "";
		final String shangQingImg1 = product.getShangQingImg1();
		final String sProductPrice = product.getPrice() + "";
		final int IsTrad = product.getIsTrad();
		intent.putExtra("ProductImage", shangQingImg1);
		intent.putExtra("ProductName", shangQingTitle);
		intent.putExtra("ShangQingID", shangQingId);
		intent.putExtra("ProductPrice", sProductPrice + "");
		intent.putExtra("IsTrad", IsTrad + "");
		intent.putExtra("UserCustomerId", product.getUserCustomerId() + "");
		intent.putExtra("isBeltProduct", true);
		intent.putExtra(
				"url",
				ApiUrls.PRODUCT_DETAIL_URL + product.getShangQingID() + "&MyUserCustomerId="
						+ UserSession.getInstance().userCustomerId + "&IsPreview=1");

		outer.activity.startActivity(intent);

	}

}
