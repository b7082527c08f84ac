/*
 * Follows the same flow as ProductListCallback2 for paged and pull-to-refresh loads: dismiss the
 * dialog, reset productList on page 1 or append, then choose which of the brand scroll view,
 * pull-down list and no-data layout to show. A network error does nothing here, so the loading
 * dialog and pull-down state are left as they are.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.IndustryProductBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for loading product list data (pagination/pull-to-refresh).
 */
class ProductPageCallback extends HttpCallback {

    final HotProductActivity activity;

    ProductPageCallback(HotProductActivity activity) {
        super(IndustryProductBean.class);
        this.activity = activity;
    }

    public void handleProductList(IndustryProductBean response) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (response.isIsSuccess()) {
            if (activity.pageIndex == 1) {
                activity.productList.clear();
            }
            activity.productList.addAll(response.getTypes().getDatalist());
            if (activity.productList.size() > 0) {
                // Unlike ProductListCallback2, the brand scroll view is checked first, so when
                // both are visible the pull-down list is hidden; an empty page with products
                // already listed hides loadMoreLayout or the pull-down load-more.
                if (activity.brandScrollView.getVisibility() == View.VISIBLE) {
                    activity.pullDownView.setVisibility(View.GONE);
                    if (response.getTypes().getDatalist().size() == 0) {
                        activity.loadMoreLayout.setVisibility(View.GONE);
                    }
                } else if (activity.pullDownView.getVisibility() == View.VISIBLE) {
                    activity.brandScrollView.setVisibility(View.GONE);
                    activity.pullDownView.notifyLoadComplete();
                    if (response.getTypes().getDatalist().size() == 0) {
                        activity.pullDownView.hideLoadMore();
                    }
                } else if (activity.noDataLayout.getVisibility() == View.VISIBLE) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.pullDownView.setVisibility(View.VISIBLE);
                }
                activity.updateAdapters();
            } else {
                // With no products at all, whichever of the brand view or pull-down list is
                // visible is hidden, brand view first, and the no-data layout is shown.
                if (activity.brandScrollView.getVisibility() == View.VISIBLE) {
                    activity.brandScrollView.setVisibility(View.GONE);
                } else if (activity.pullDownView.getVisibility() == View.VISIBLE) {
                    activity.pullDownView.setVisibility(View.GONE);
                }
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleProductList((IndustryProductBean) t);
    }

    @Override
    public void onError() {
    }
}
