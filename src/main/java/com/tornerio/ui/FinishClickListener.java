/*
 * Closes the industry select screen when its view is clicked, without setting an activity result.
 */
package com.tornerio.ui;

import android.view.View;

/**
 * Closes the industry select screen.
 */
class FinishClickListener implements View.OnClickListener {

    final Shangqing_sales_b2c_industry_select_Activity activity;

    FinishClickListener(Shangqing_sales_b2c_industry_select_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
