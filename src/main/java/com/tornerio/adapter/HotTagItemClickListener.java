/*
 * Opens a product's detail web page in ShowNetPagesActivity when a product item is tapped. The URL
 * is built by appending the item's app product ID to the app product detail base URL.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.bean.ApplyBean.ProductDataBean.ProductItemDataBean;
import com.tornerio.ui.ShowNetPagesActivity;
import com.tornerio.utils.ApiUrls;

class HotTagItemClickListener implements View.OnClickListener {

	final ProductFilterAdapter outer;
	final ProductItemDataBean item;

	HotTagItemClickListener(ProductFilterAdapter outer, ProductItemDataBean item) {
		this.outer = outer;
		this.item = item;
	}


	public void onClick(View v) {
		// The context is reached through the nested adapter's outer adapter.
		Intent intent = new Intent(outer.outer.context,
				ShowNetPagesActivity.class);
		// The ID is appended with no separator, so the base URL must end where the ID belongs.
		intent.putExtra("url", ApiUrls.APP_PRODUCT_DETAIL_URL
				+ item.getAppProductId());
		outer.outer.context.startActivity(intent);

	}
}
