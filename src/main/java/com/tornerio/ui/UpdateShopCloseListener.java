/*
 * Closes UpdateShopActivity on click without setting a result in this listener.
 */
package com.tornerio.ui;

import android.view.View;

class UpdateShopCloseListener implements View.OnClickListener {
    final UpdateShopActivity activity;

    UpdateShopCloseListener(UpdateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
