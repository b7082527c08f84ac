/*
 * Applies the belt and industry picked in the popup: it updates the filter indicator's checked
 * state and text color, stores both values on the activity and reloads the product list filtered
 * by them.
 */
package com.tornerio.ui;

import android.text.TextUtils;

import com.tornerio.adapter.FilterResultCallback;
import com.example.ui.R;

class AreaSelectCallback implements FilterResultCallback {
    final AreaClickListener parent;

    AreaSelectCallback(AreaClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFilterChanged(String belt, String industry) {
        //如果没有选择区域或行业，将其设置为不选中状态
        if (TextUtils.isEmpty(belt) && TextUtils.isEmpty(industry)) {
            parent.activity.filterCheck.setChecked(false);
            parent.activity.filterText.setTextColor(parent.activity.getResources().getColor(R
                    .color.black));
        } else {
            parent.activity.filterCheck.setChecked(true);
            parent.activity.filterText.setTextColor(parent.activity.getResources().getColor(R
                    .color.main_tab_bottom_color_focus));

        }
        //过滤产品列表
        parent.activity.belt = belt;
        parent.activity.industry = industry;
        parent.activity.filterByIndustry(parent.activity.belt, parent.activity.industry);
    }
}
