/*
 * Handles the reload button of the inbound fragment by calling its showShareDialog with false,
 * null and false.
 */
package com.tornerio.ui;

import android.view.View;

class InboundReloadClickListener implements View.OnClickListener {
    final OrderManagementInboundFragment fragment;

    InboundReloadClickListener(OrderManagementInboundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showShareDialog(false, null, false);
    }
}
