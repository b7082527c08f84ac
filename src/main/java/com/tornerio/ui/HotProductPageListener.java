/*
 * Pull-down list callbacks for the hot product screen; only load-more does anything.
 */
package com.tornerio.ui;

import com.tornerio.view.PullDownListener;

class HotProductPageListener implements PullDownListener {
	final HotProductActivity activity;
	
	HotProductPageListener(HotProductActivity hpa) {
		this.activity = hpa;
	}

	@Override
	public void onMoveUp() {
	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onMore() {
		// The page counter is advanced before loading, so loadProducts fetches the next page; e.g.
		// pageIndex 1 becomes 2.
		activity.pageIndex++;
		activity.loadProducts();
	}

	@Override
	public void onRefresh() {
	}
}
