package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

/**
 * Long-press handler that records the pressed row's position on the CompanyProductList and sends
 * message 3001 to its handler.
 */
class ProductLongClickListener implements View.OnLongClickListener {
	final CompanyProductAdapter adapter;

	ProductLongClickListener(CompanyProductAdapter companyProductAdapter) {
		this.adapter = companyProductAdapter;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.productList.position = (Integer) v.getTag(R.id.current_position);
		adapter.productList.handler.sendEmptyMessage(3001);
		// Returning true consumes the long press, so no click is delivered after it.
		return true;
	}
}
