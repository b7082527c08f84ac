/*
 * Back button handler for the product belt screen; a click finishes the activity and returns to
 * the previous screen.
 */
package com.tornerio.ui;

import android.view.View;

/**
 * 后退点击事件
 */
class ProductBeltBackClickListener implements View.OnClickListener {
    final ProductBeltActivity activity;

    ProductBeltBackClickListener(ProductBeltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
