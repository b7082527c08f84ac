package com.tornerio.ui;

import android.view.View;

/**
 * Reloads the product list when the reload view is clicked.
 */
class CompanyProductListReloadClickListener implements View.OnClickListener {

    private final CompanyProductList activity;

    CompanyProductListReloadClickListener(CompanyProductList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reloadProducts();
    }
}
