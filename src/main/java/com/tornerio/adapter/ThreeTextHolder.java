package com.tornerio.adapter;

import android.widget.TextView;

/**
 * Holds the three text views of a three-text row, tied to the CompanyInfoAdapter that built it.
 */
class ThreeTextHolder {
	final CompanyInfoAdapter	adapter;
	// 第一个 数据
	TextView					first;
	// 第二个 数据
	TextView					second;

	// 第三个 数据
	TextView					third;

	ThreeTextHolder(CompanyInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
