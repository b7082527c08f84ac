/*
 * HTTP callback that shows a page of products in ProductPriceFragment. Page 1 always clears
 * productList and resets the recycler view's previous total to 0. A non-empty page is appended and
 * its load marked finished, while an empty page 1 shows the empty view. Errors lead to no action.
 */
package com.tornerio.ui.fragment;

import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.HttpCallback;

class ProductPriceCallback extends HttpCallback {

    final ProductPriceFragment fragment;

    ProductPriceCallback(ProductPriceFragment fragment) {
        super(ProductByMidIndustryResponse.class);
        this.fragment = fragment;
    }

    /**
     * 产品列表的处理
     */
    public void handleProductListResponse(ProductByMidIndustryResponse response) {
        ProductByMidIndustryResponse mProductResponse = response;
        if (mProductResponse != null) {
            if (fragment.pageIndex == 1) {
                fragment.productList.clear();
                // The reset happens before the response is inspected, so it applies even when page
                // 1 comes back empty.
                fragment.recyclerView.setPreviousTotal(0);
            }

            if (mProductResponse.getTypes() != null && mProductResponse.getTypes().getProductList() != null && mProductResponse.getTypes().getProductList().size() > 0) {
                if (fragment.pageIndex == 1) {
                    fragment.emptyStub.setVisibility(View.GONE);
                }

                fragment.productList.addAll(mProductResponse.getTypes().getProductList());
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.onLoadFinished(fragment.pageIndex);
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
    }
}
