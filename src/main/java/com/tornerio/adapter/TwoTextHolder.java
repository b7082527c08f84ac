/*
 * Holds two TextViews for a row and a reference to its owning CompanyInfoAdapter.
 */
package com.tornerio.adapter;

import android.widget.TextView;

class TwoTextHolder {
	final CompanyInfoAdapter	adapter;
	// 第一个 数据
	TextView					first;
	// 第二个 数据
	TextView					second;

	TwoTextHolder(CompanyInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
