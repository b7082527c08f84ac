/*
 * Click listener that closes the company info detail screen by finishing the activity it was
 * given.
 */
package com.tornerio.ui;

import android.view.View;

class CompanyInfoDetailBackListener implements View.OnClickListener {
    final CompanyInfoDeatilActivity activity;

    CompanyInfoDetailBackListener(CompanyInfoDeatilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
