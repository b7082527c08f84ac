/*
 * Holds three TextViews for a row, plus a reference to its owning CompanyInfoAdapter.
 */
package com.tornerio.adapter;

import android.widget.TextView;

class ThreeTextRowHolder {
	final CompanyInfoAdapter	adapter;
	// 第一个
	TextView					first;
	// 第二个
	TextView					second;
	// 第三个
	TextView					third;

	ThreeTextRowHolder(CompanyInfoAdapter adapter){
		this.adapter=adapter;
	}
}
