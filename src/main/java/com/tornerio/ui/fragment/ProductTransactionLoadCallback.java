/*
 * Feeds product pages into ProductTransactionFragment's shared product list. The fragment's
 * requested and loaded flags decide whether the list is cleared first, and the paging list view is
 * told when a load-more ends.
 */
package com.tornerio.ui.fragment;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.HttpCallback;

/**
 * Applies one page of products. On error the list is left as it was and any load-more is ended.
 */
class ProductTransactionLoadCallback extends HttpCallback {

    final ProductTransactionFragment owner;

    ProductTransactionLoadCallback(final ProductTransactionFragment owner) {
        super(ProductByMidIndustryResponse.class);
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        applyResponse((ProductByMidIndustryResponse) result);
    }

    @Override
    public void onError() {
        if (owner.loadingMore) {
            owner.recyclerView.onLoadFinished(owner.pageIndex);
        }
    }

    public void applyResponse(final ProductByMidIndustryResponse result) {
        if (result == null) return;
        // requested clears the list only on page 1 and stays set until then. Otherwise loaded
        // clears the list once and is reset, so the pages that follow append.
        if (owner.requested) {
            if (owner.pageIndex == 1) {
                owner.products.clear();
                owner.requested = false;
            }
        } else if (owner.loaded) {
            owner.products.clear();
            owner.loaded = false;
        }
        if (result.getTypes() != null) {
            // Any response with Types clears needsReload, even when it holds no products.
            owner.needsReload = false;
            if (result.getTypes().getProductList() != null && result.getTypes().getProductList().size() > 0) {
                owner.products.addAll(result.getTypes().getProductList());
                owner.adapter.notifyDataSetChanged();
                if (owner.loadingMore) {
                    owner.recyclerView.onLoadFinished(owner.pageIndex);
                }
            } else if (owner.pageIndex == 1) {
                owner.showEmptyView();
            } else if (owner.loadingMore) {
                owner.recyclerView.onLoadFinished(owner.pageIndex);
            }
        } else if (owner.pageIndex == 1){
            owner.showEmptyView();
        } else if (owner.loadingMore) {
            owner.recyclerView.onLoadFinished(owner.pageIndex);
        }
    }
}
