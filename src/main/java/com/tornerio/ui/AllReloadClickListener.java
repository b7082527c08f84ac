/*
 * Handles the reload button of the all-orders fragment by calling its showShareDialog with false,
 * null and false.
 */
package com.tornerio.ui;

import android.view.View;

class AllReloadClickListener implements View.OnClickListener {
    final OrderManagementAllFragment fragment;

    AllReloadClickListener(OrderManagementAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showShareDialog(false, null, false);
    }
}
