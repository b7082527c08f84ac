/*
 * HTTP callback that appends a page of products to ProductSalesFragment's products list. For a
 * non-empty page the items are added, the adapter is notified and the load is marked finished, and
 * on page 1 the view also scrolls back to the top. An empty page 1 shows the empty view. Nothing
 * in this callback clears the list.
 */
package com.tornerio.ui.fragment;

import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.HttpCallback;

class ProductSalesCallback extends HttpCallback {

    final ProductSalesFragment fragment;

    ProductSalesCallback(ProductSalesFragment fragment) {
        super(ProductByMidIndustryResponse.class);
        this.fragment = fragment;
    }

    /**
     * 处理产品列表
     */
    public void handleProductListResponse(ProductByMidIndustryResponse response) {
        ProductByMidIndustryResponse mProductResponse = response;
        if (mProductResponse != null) {

            if (mProductResponse.getTypes() != null && mProductResponse.getTypes().getProductList() != null && mProductResponse.getTypes().getProductList().size() > 0) {
                if (fragment.pageIndex == 1) {
                    fragment.emptyStub.setVisibility(View.GONE);
                }
                // Added to whatever products already holds, even on page 1.
                fragment.products.addAll(mProductResponse.getTypes().getProductList());
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                if (fragment.pageIndex == 1) {
                    // After page 1 loads, the view is put at the first item instead of the old
                    // scroll position.
                    fragment.recyclerView.scrollToPosition(0);
                }
            } else {
                if (fragment.pageIndex == 1) {
                    fragment.showEmptyView();
                } else {
                    fragment.recyclerView.onLoadFinished(fragment.pageIndex);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        handleProductListResponse((ProductByMidIndustryResponse) data);
    }

    @Override
    public void onError() {
        // The failed page is asked again on the next load: its index goes back, its URL is
        // forgotten and the list's loading state ends.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.lastUrl = "";
        fragment.recyclerView.onLoadFinished(fragment.pageIndex);
    }
}
