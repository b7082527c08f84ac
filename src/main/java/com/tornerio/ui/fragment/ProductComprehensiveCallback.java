/*
 * HTTP callback that appends a page of products to ProductComprehensiveFragment's productList and
 * tells the recycler view the page finished loading. Page 1 clears the old list only while the
 * loading flag is set, and an empty page 1 shows the empty view. On error the loading flag is
 * cleared, pageIndex steps back by one when it is above 1, and the load is marked finished.
 */
package com.tornerio.ui.fragment;

import android.view.View;

import com.tornerio.bean.response.ProductByMidIndustryResponse;
import com.tornerio.utils.HttpCallback;

class ProductComprehensiveCallback extends HttpCallback {

    final ProductComprehensiveFragment fragment;

    ProductComprehensiveCallback(ProductComprehensiveFragment fragment) {
        super(ProductByMidIndustryResponse.class);
        this.fragment = fragment;
    }

    /**
     * 处理综合列表
     */
    public void handleComprehensiveResponse(ProductByMidIndustryResponse response) {
        ProductByMidIndustryResponse pageResponse = response;
        if (pageResponse != null) {
            // With loading false on page 1, the old items stay and the new page is appended after
            // them.
            if (fragment.loading && fragment.pageIndex == 1) {
                fragment.productList.clear();
                fragment.loading = false;
            }

            if (pageResponse.getTypes() != null && pageResponse.getTypes().getProductList() != null && pageResponse.getTypes().getProductList().size() > 0) {
                if (fragment.pageIndex == 1) {
                    fragment.emptyStub.setVisibility(View.GONE);
                }
                fragment.productList.addAll(pageResponse.getTypes().getProductList());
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
        handleComprehensiveResponse((ProductByMidIndustryResponse) data);
    }

    @Override
    public void onError() {
        fragment.loading = false;
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.recyclerView.onLoadFinished(fragment.pageIndex);
    }
}
