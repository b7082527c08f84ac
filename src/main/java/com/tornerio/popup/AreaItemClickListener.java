/*
 * Handles a tap on one area row: records the row's index, name and id as the popup's selection,
 * then closes the popup.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

class AreaItemClickListener implements View.OnClickListener {
    final int position;
    final AreaSLBean area;
    final AreaOptionAdapter adapter;

    AreaItemClickListener(AreaOptionAdapter optionAdapter, int index, AreaSLBean item) {
        adapter = optionAdapter;
        position = index;
        area = item;
    }

    @Override
    public void onClick(View view) {
        // The static copy keeps the chosen index after this popup instance is gone.
        AppState.selectedAreaIndex = position;

        adapter.host.selectedSubAreaIndex = position;
        adapter.host.subAreaName = area.getAreaName();
        adapter.host.subAreaId = area.getId();

        adapter.host.dismiss();
    }
}
