package com.tornerio.ui;

import android.view.View;

/**
 * Opens the owner's home page when the home link is clicked.
 */
class CompanyProductListReloadClickListener implements View.OnClickListener {

    private final CompanyProductList activity;

    CompanyProductListReloadClickListener(CompanyProductList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPersonInfo();
    }
}
