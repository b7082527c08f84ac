/*
 * Applies a product page response to HotProductActivity: it dismisses the loading dialog, replaces
 * or appends to productList depending on pageIndex, then decides which of the pull-down list,
 * brand scroll view and no-data layout is shown, and refreshes the adapters when there are
 * products. A failed response only dismisses the dialog; a network error also ends the pull-down
 * view's loading state.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.IndustryProductBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for loading product list data.
 */
class ProductListCallback2 extends HttpCallback {

    final HotProductActivity activity;

    ProductListCallback2(HotProductActivity activity) {
        super(IndustryProductBean.class);
        this.activity = activity;
    }

    public void handleProductList(IndustryProductBean response) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (response.isIsSuccess()) {
            // Page 1 replaces the list and any later page appends, so page 2 with 10 new items
            // after 20 shown makes 30.
            if (activity.pageIndex == 1) {
                activity.productList.clear();
            }
            activity.productList.addAll(response.getTypes().getDatalist());
            if (activity.productList.size() > 0) {
                // The pull-down list is checked before the brand scroll view, so if both are
                // visible the brand view is hidden; an empty later page means the end was reached
                // and load-more is hidden.
                if (activity.pullDownView.getVisibility() == View.VISIBLE) {
                    activity.brandScrollView.setVisibility(View.GONE);
                    activity.pullDownView.notifyLoadComplete();
                    if (response.getTypes().getDatalist().size() == 0) {
                        activity.pullDownView.hideLoadMore();
                    }
                } else if (activity.brandScrollView.getVisibility() == View.VISIBLE) {
                    activity.pullDownView.setVisibility(View.GONE);
                    if (response.getTypes().getDatalist().size() == 0) {
                        activity.loadMoreLayout.setVisibility(View.GONE);
                    }
                } else if (activity.noDataLayout.getVisibility() == View.VISIBLE) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.pullDownView.setVisibility(View.VISIBLE);
                }
                activity.updateAdapters();
            } else {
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
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (activity.pullDownView.getVisibility() == View.VISIBLE) {
            activity.pullDownView.notifyLoadComplete();
        }
    }
}
