/*
 * Applies a province picked in the popup: it highlights the province label, shows the province
 * name in it and restarts loading from page 1.
 */
package com.tornerio.ui;

import com.tornerio.popup.FilterSelectListener;
import com.example.ui.R;

class FilterSelectCallback implements FilterSelectListener {
    final FilterClickListener parent;

    FilterSelectCallback(FilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProvinceSelected(String province) {
        parent.activity.provinceText.setTextColor(parent.activity.getResources().getColor(R
                .color.main_tab_bottom_color_focus));
        parent.activity.province = province;
        parent.activity.provinceText.setText(parent.activity.province);
        //重新加载数据
        parent.activity.pageIndex = 1;
        // The belt and industry filters were picked under the previous province, so they are
        // cleared before the reload.
        parent.activity.belt = "";
        parent.activity.industry = "";
        parent.activity.loadProducts();
    }
}
