/*
 * Applies a fresh hot contacts result: it caches the raw JSON for SearchContactsCacheLoader, swaps
 * out cached rows, appends the new connections, and refreshes or creates the adapter.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.RmHotItem;
import com.tornerio.utils.TypedTask;
import com.example.ui.R;

class SearchContactsResultCallback extends TypedTask<RmHotItem> {
    final SearchContactsFragment fragment;

    SearchContactsResultCallback(SearchContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
    }

    @Override
    public void handle(RmHotItem item, String resultString) {
        // Skips results that arrive after the activity is gone or finishing, as well as
        // unsuccessful replies or ones without connections.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && item != null && item.isIsSuccess() && item.getTypes() != null && item.getTypes().getConnections() != null) {
            this.fragment.editor.putString("search_contacts", resultString);
            this.fragment.editor.commit();
            // Cached rows are cleared only once; resetting the flag makes later results append.
            if (this.fragment.isLoaded) {
                this.fragment.items.clear();
                this.fragment.isLoaded = false;
            }
            this.fragment.items.addAll(item.getTypes().getConnections());
            // The cache loader may already have created the adapter.
            if (this.fragment.adapter == null) {
                this.fragment.adapter = new SearchContactsAdapter(this.fragment, this.fragment.getActivity(), R.layout.item_rm_layout, this.fragment.items);
                this.fragment.productRecyclerView.setAdapter(this.fragment.adapter);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
