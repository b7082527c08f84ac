/*
 * Applies a product page to the selling list. The products are cleared first unless a refresh is
 * in progress. When the response has Types, both state lists are rebuilt with one false entry per
 * product, and the list or the empty layout is shown depending on the count. Every non-null
 * response ends by resetting the activity's select-all icon and the fragment's selection.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.ProductManageResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ProductSellingLoadCallback extends HttpCallback {

    final ProductSellingFragment owner;

    ProductSellingLoadCallback(final ProductSellingFragment owner) {
        super(ProductManageResponse.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        applyResponse((ProductManageResponse) result);
    }

    @Override
    public void onError() {
        Toast.makeText(owner.activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applyResponse(final ProductManageResponse result) {
        // A null result skips everything, including the selection reset at the end.
        if (result == null) return;
        if (result.Types != null) {
            if (! owner.refreshing) {
                owner.products.clear();
            }
            // The state lists are cleared even when products are kept, because they are refilled
            // from the full product count below.
            owner.selectedStates.clear();
            owner.checkedStates.clear();
            owner.products.addAll(result.Types.ProductList);
            final int count = owner.products.size();
            if (count == 0) {
                owner.recyclerView.setVisibility(View.GONE);
                owner.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                owner.recyclerView.setVisibility(View.VISIBLE);
                owner.emptyLayout.setVisibility(View.GONE);
                for (int i = 0; i < count; i++) {
                    owner.selectedStates.add(false);
                    owner.checkedStates.add(false);
                }
                owner.adapter.notifyDataSetChanged();
                owner.recyclerView.onLoadFinished(owner.pageIndex);
                owner.recyclerView.notifyLoadComplete();
            }
        } else {
            owner.recyclerView.setVisibility(View.GONE);
            owner.emptyLayout.setVisibility(View.VISIBLE);
            // A response with no Types still reports the page as finished to the list view.
            owner.recyclerView.onLoadFinished(owner.pageIndex);
        }
        // This runs after every non-null response, so no earlier selection carries over to the new
        // rows.
        owner.activity.resetSelectAllIcon();
        owner.deselectAll();
    }
}
