/*
 * Back button handler for the product belt detail screen; a click finishes the activity and
 * returns to the previous screen.
 */
package com.tornerio.ui;

import android.view.View;

class ProductBeltDetailBackClickListener implements View.OnClickListener {
    final ProductBeltDetailActivity activity;

    ProductBeltDetailBackClickListener(ProductBeltDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
