/*
 * Finishes the purchase-list activity whenever the view it is attached to is clicked, closing that
 * screen.
 */
package com.tornerio.ui;

import android.view.View;

class PurchaseListCloseClickListener implements View.OnClickListener {
    final MyPurchaseListActivity activity;

    PurchaseListCloseClickListener(MyPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
