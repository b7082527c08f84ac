/*
 * Listens for the product-refresh broadcast and, when it arrives, increments the fragment's
 * product count and shows the new value.
 */
package com.tornerio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProductRefreshReceiver extends BroadcastReceiver {
    final WshopingManageFragment fragment;

    ProductRefreshReceiver(WshopingManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        // Other actions are ignored. The count still rises when productNumView is null; only the
        // display is skipped.
        if("receiver_refresh_product_manage_data".equals(action.trim())){
            fragment.count++;
            if(fragment.productNumView!=null){
                fragment.productNumView.setText(""+fragment.count);
            }
        }
    }
}
