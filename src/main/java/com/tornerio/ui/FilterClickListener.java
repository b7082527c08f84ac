/*
 * Click handler for the province tab: it scrolls item 1 to 120 px below the top, then drops a
 * province picker under the province label, and FilterSelectCallback handles the choice.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.popup.FilterPopupWindow;

class FilterClickListener implements View.OnClickListener {
    final ProductBeltDetailActivity activity;

    FilterClickListener(ProductBeltDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.layoutManager.scrollToPositionWithOffset(1, 120);
        FilterPopupWindow dialog = new FilterPopupWindow(activity.activity);
        dialog.setOnProvinceSelectedListener(new FilterSelectCallback(this));
        dialog.showAsDropDown(activity.provinceText);
    }
}
