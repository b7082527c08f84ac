/*
 * Forwards a click on an IndustryRecyclerAdapter row to the adapter's TabClickListener. It passes
 * the row's item view, the position captured at bind time and a new empty Bundle.
 */
package com.tornerio.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class IndustryItemClickListener implements View.OnClickListener {
    final RecyclerView.ViewHolder holder;
    final int position;
    final IndustryRecyclerAdapter outer;

    IndustryItemClickListener(IndustryRecyclerAdapter outer, RecyclerView.ViewHolder holder,int position) {
        this.outer = outer;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // The listener field is read at click time. The adapter attaches this click handler only
        // when that field was non-null during binding.
        outer.listener.onTabClick(holder.itemView, position, data);
    }
}
