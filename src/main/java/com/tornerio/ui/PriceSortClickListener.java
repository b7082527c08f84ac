/*
 * Click handler for the price sort tab. Each click highlights the price label, shows its checkbox
 * and flips it, so repeated clicks alternate between sort type "price2" (checked) and "price1"
 * (unchecked).
 */
package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

class PriceSortClickListener implements View.OnClickListener {
    final ProductBeltDetailActivity activity;

    PriceSortClickListener(ProductBeltDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.priceText.setTextColor(activity.getResources().getColor(R.color
                .main_tab_bottom_color_focus));
        activity.allTypeText.setTextColor(activity.getResources().getColor(R.color.black));
        activity.priceCheck.setVisibility(View.VISIBLE);
        // The checkbox keeps its state while hidden, so the first click after default sort flips
        // whatever state it last had.
        activity.priceCheck.setChecked(!activity.priceCheck.isChecked());
        if (activity.priceCheck.isChecked()) {
            activity.setSortType("price2");
        } else {
            activity.setSortType("price1");
        }
    }
}
