/*
 * Wraps a LoadingMoreFooter as the row's item view; CompanyProductAdapter casts itemView back to
 * set the footer state.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;

import com.tornerio.view.recycleview.LoadingMoreFooter;

class FooterViewHolder extends RecyclerView.ViewHolder {
	final CompanyProductAdapter adapter;


	public FooterViewHolder(CompanyProductAdapter adapter, LoadingMoreFooter footer) {
		super(footer);

		this.adapter = adapter;

	}
}
