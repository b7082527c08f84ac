/*
 * Stores the industry column list from the response in HotProductActivity's static columnList,
 * then restarts paging at page one and asks the activity to load column data and products.
 */
package com.tornerio.ui;

import com.tornerio.bean.ColumnsBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for loading industry columns.
 */
class ColumnsInitCallback extends HttpCallback {

    final HotProductActivity activity;

    ColumnsInitCallback(HotProductActivity activity) {
        super(ColumnsBean.class);
        this.activity = activity;
    }

    public void handleColumns(ColumnsBean columns) {
        HotProductActivity.columnList = columns.getTypes().getDatalist();
        // Page 1 makes the product callbacks clear productList instead of appending.
        activity.pageIndex = 1;
        activity.loadColumnData();
        activity.loadProducts();
    }

    @Override
    public void onSuccess(Object t) {
        handleColumns((ColumnsBean) t);
    }

    @Override
    public void onError() {
    }
}
