/*
 * Holds the belt list's footer row: the loading-more footer view and an empty-state view, both
 * looked up once when the row is created.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerio.view.recycleview.LoadingMoreFooter;
import com.example.ui.R;

class LoadMoreViewHolder extends RecyclerView.ViewHolder {

	final ProductBeltAdapter outer;
	final LoadingMoreFooter loadingMoreFooter;
	final View emptyView;

	public LoadMoreViewHolder(ProductBeltAdapter outer, View itemView) {
		super(itemView);
		this.outer = outer;
		loadingMoreFooter = (LoadingMoreFooter) itemView
				.findViewById(R.id.lmf_loading_more);
		emptyView = itemView.findViewById(R.id.view_empty);
	}

}
