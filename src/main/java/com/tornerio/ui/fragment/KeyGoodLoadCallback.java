/*
 * Applies a product search page to the keyword goods list. A new search clears the products and
 * both per-row state lists before adding, while a load-more appends. After adding, one false entry
 * per product in the list is appended to each state list, and the list or the empty layout is
 * shown depending on the count.
 */
package com.tornerio.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.response.ProductManageResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class KeyGoodLoadCallback extends HttpCallback {

    final SearchByKeyGoodFragment owner;

    KeyGoodLoadCallback(final SearchByKeyGoodFragment owner) {
        super(ProductManageResponse.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        applyResponse((ProductManageResponse) result);
    }

    @Override
    public void onError() {
        Toast.makeText(owner.searchActivity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applyResponse(final ProductManageResponse result) {
        // A null result leaves the screen unchanged.
        if (result == null) return;
        if (result.Types != null) {
            if (! owner. loadingMore) {
                owner.products.clear();
                owner.checkedStates.clear();
                owner.selectedStates.clear();
            }
            owner.products.addAll(result.Types.ProductList);
            final int count = owner.products.size();
            // When there are zero products in total, the list is swapped for the empty layout.
            if (count == 0) {
                owner.recyclerView.setVisibility(View.GONE);
                owner.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                owner.recyclerView.setVisibility(View.VISIBLE);
                owner.emptyLayout.setVisibility(View.GONE);
                for (int i = 0; i < count; i++) {
                    owner.checkedStates.add(false);
                    owner.selectedStates.add(false);
                }
                owner.adapter.notifyDataSetChanged();
                owner.recyclerView.onLoadFinished(owner.pageIndex);
            }
        } else {
            owner.recyclerView.setVisibility(View.GONE);
            owner.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
