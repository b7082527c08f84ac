/*
 * Launches SoleProductListActivity from a CategoryTabLinear title click. It passes the stored
 * keyword as "keywords", the id as "mID" and a "flag" of 1, the same extras
 * HorizontalTabClickListener sends.
 */
package com.tornerio.view;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.SoleProductListActivity;

class LinearTitleClickListener implements View.OnClickListener {
	final CategoryTabLinear tabLinear;
	final String keyword;
	final int productId;

	LinearTitleClickListener(CategoryTabLinear linear, String keyword, int productId) {
		this.tabLinear = linear;
		this.keyword = keyword;
		this.productId = productId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(tabLinear.getContext(), SoleProductListActivity.class);
		intent.putExtra("keywords", keyword);
		intent.putExtra("mID", productId);
		intent.putExtra("flag", 1);
		tabLinear.getContext().startActivity(intent);
	}

}
