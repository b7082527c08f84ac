/*
 * Handles a tap on an area row of XianHuoSubAreaAdapter: stores the row's index, name and id on
 * the adapter's popup, then dismisses that popup.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

class AreaOptionClickListener implements View.OnClickListener {
    final int position;
    final AreaSLBean area;
    final XianHuoSubAreaAdapter popup;

    AreaOptionClickListener(XianHuoSubAreaAdapter popupAdapter, int index, AreaSLBean item) {
        popup = popupAdapter;
        position = index;
        area = item;
    }

    @Override
    public void onClick(View view) {
        // The index is kept in static app state as well as on the popup.
        AppState.selectedAreaIndex = position;

        popup.popup.selectedSubAreaIndex = position;
        popup.popup.subAreaName = area.getAreaName();
        popup.popup.subAreaId = area.getId();

        popup.popup.dismiss();
    }
}
