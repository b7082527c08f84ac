/*
 * Click listener holding the CompanyProductAdapter for its footer view; its onClick body is empty.
 */
package com.tornerio.ui;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final CompanyProductAdapter adapter;

	FooterClickListener(CompanyProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
