/*
 * Finishes the purchase-info activity whenever the view it is attached to is clicked, closing that
 * screen.
 */
package com.tornerio.ui;

import android.view.View;

class PurchaseInfoCloseClickListener implements View.OnClickListener {
    final MyPurchaseInfoActivity activity;

    PurchaseInfoCloseClickListener(MyPurchaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
