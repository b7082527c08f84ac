/*
 * On the product manage refresh broadcast, adds one to the product count of the row last opened
 * for editing. Because editing is cleared here, this happens once per opening.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


/**
 * 刷新分类下的商品数量
 */
class ProductCategoryRefreshReceiver extends BroadcastReceiver {
    final ProductCategoryActivity activity;

    ProductCategoryRefreshReceiver(ProductCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction().trim();
        if ("receiver_refresh_product_manage_data".equals(action)) {
            if (activity.editing) {
                activity.returnResult = true;
                activity.editing = false;
                // SeriesProductNum holds a numeric string that is parsed, incremented and stored
                // back, so "4" becomes "5".
                activity.seriesList.get(activity.state).SeriesProductNum = (Integer.parseInt
                        (activity.seriesList.get(activity.state).SeriesProductNum) + 1) + "";
                activity.categoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
