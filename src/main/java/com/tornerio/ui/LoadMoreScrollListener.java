/*
 * Scroll listener that fetches the next page of products when the footer row becomes visible in
 * the grid.
 */
package com.tornerio.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener{
	
	final OfflineCompanyProductListActivity activity;
	
	LoadMoreScrollListener(OfflineCompanyProductListActivity activity){
		this.activity= activity;
	}
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		
		// pageSize is set to products.size() after each non-empty page, so it equals page*10 only
		// while every page so far came back full; after page 2 with 20 products loading continues,
		// with 17 it stops.
		if (activity.pageSize == activity.page*10) {
			RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
			if (layoutManager instanceof GridLayoutManager) {
				GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
				// the header takes position 0, so the footer sits at products.size()
				int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
				// Only a GridLayoutManager is checked; with any other layout manager no further
				// page is requested.
				if (lastPosition == activity.products.size()) {
					// page is advanced before loadProducts so the request asks for the next page.
					activity.page++;
					activity.loadProducts();
				}
			}
		}
	}
}
