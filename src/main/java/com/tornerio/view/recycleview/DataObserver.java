package com.tornerio.view.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * On a change, calls notifyDataSetChanged() on the wrappedAdapter of the SoleRecyclerView it was built for.
 */
class DataObserver extends RecyclerView.AdapterDataObserver {
    final SoleRecyclerView recyclerView;

    DataObserver(SoleRecyclerView target) {
        this.recyclerView = target;
    }

    @Override
    public void onChanged() {
        this.recyclerView.wrappedAdapter.notifyDataSetChanged();
    }
}
