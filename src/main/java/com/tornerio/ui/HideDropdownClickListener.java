/*
 * Closes all three industry dropdowns on the info screen and clears hasFooter, flagW and flagY,
 * the same reset SmallIndustryItemClickListener performs after a pick.
 */
package com.tornerio.ui;

import android.view.View;

class HideDropdownClickListener implements View.OnClickListener {
    final MyInfoMultiActivity activity;

    HideDropdownClickListener(MyInfoMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hasFooter = false;
        activity.flagW = false;
        activity.flagY = false;
        activity.bigIndustry.setVisibility(View.GONE);
        activity.midIndustry.setVisibility(View.GONE);
        activity.smallIndustry.setVisibility(View.GONE);
    }
}
