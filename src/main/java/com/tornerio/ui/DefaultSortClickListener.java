/*
 * Click handler for the default sort tab: it highlights its own label, returns the price label to
 * black, hides the price checkbox and asks the activity to reset its filters.
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class DefaultSortClickListener implements View.OnClickListener {
    final ProductBeltDetailActivity activity;

    DefaultSortClickListener(ProductBeltDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allTypeText.setTextColor(activity.getResources().getColor(R.color
                .main_tab_bottom_color_focus));
        activity.priceText.setTextColor(activity.getResources().getColor(R.color.black));
        activity.priceCheck.setVisibility(View.GONE);
        activity.resetFilters();
    }
}
