/*
 * Span lookup for the product grid that lets position 0, the header, span two columns and gives
 * every other item one.
 */
package com.tornerio.ui;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final  OfflineCompanyProductListActivity activity;

	HeaderSpanSizeLookup(OfflineCompanyProductListActivity activity){
		this.activity = activity;
	}

	@Override 
	public int getSpanSize(int position) { 
		return (position == 0)? 2 : 1;
	}

}
