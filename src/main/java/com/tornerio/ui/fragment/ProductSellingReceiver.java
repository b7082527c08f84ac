/*
 * Broadcast receiver for the action receiver_refresh_product_manage_data. When that action
 * arrives, with surrounding spaces trimmed, it resets ProductSellingFragment to page 1, clears
 * refreshing and calls loadProducts.
 */
package com.tornerio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProductSellingReceiver extends BroadcastReceiver {

    final ProductSellingFragment fragment;

    ProductSellingReceiver(ProductSellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("receiver_refresh_product_manage_data".equals(action.trim())) {
            fragment.pageIndex = 1;
            fragment.refreshing = false;
            fragment.loadProducts();
        }
    }
}
