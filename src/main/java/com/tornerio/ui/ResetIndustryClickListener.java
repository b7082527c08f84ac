/*
 * Sets the big, mid and small industry labels back to the same prompt text; only the labels
 * change, not the stored ids, names or flags.
 */
package com.tornerio.ui;

import android.view.View;

class ResetIndustryClickListener implements View.OnClickListener {
    final MyInfoMultiActivity activity;

    ResetIndustryClickListener(MyInfoMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bigIndustryText.setText("点击选择");
        activity.midIndustryText.setText("点击选择");
        activity.smallIndustryText.setText("点击选择");
    }
}
