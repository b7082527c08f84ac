/*
 * Click listener that closes the company info screen by finishing the activity it was given.
 */
package com.tornerio.ui;

import android.view.View;

class CompanyInfoBackListener implements View.OnClickListener {
    final CompanyInfoActivity activity;

    CompanyInfoBackListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
