/*
 * Closes SkyEyeIndustyActivity on click without setting a result here.
 */
package com.tornerio.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final SkyEyeIndustyActivity activity;

    FinishClickListener2(SkyEyeIndustyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
