/*
 * Finishes CompanyProductList on any click of the view this listener is set on.
 */
package com.tornerio.ui;

import android.view.View;

class CompanyProductListBackClickListener implements View.OnClickListener {

    private final CompanyProductList activity;

    CompanyProductListBackClickListener(CompanyProductList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
