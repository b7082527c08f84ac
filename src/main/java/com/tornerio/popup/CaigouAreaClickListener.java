/*
 * Reacts to a tap on a purchase-list region row: it makes that row the selected region in AppState
 * and in the popup, then reloads the sub-region column for it.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

class CaigouAreaClickListener implements View.OnClickListener {
    final CaigouAreaAdapter adapter;
    final int position;
    final AreaSLBean bean;

    CaigouAreaClickListener(CaigouAreaAdapter adapter, int position, AreaSLBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }


    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppState.selectedAreaPosition = position;
        this.adapter.popup.selectedAreaIndex = position;
        // The sub index is set to 0 before loadSubAreas runs, so the new region's first sub-region
        // shows as highlighted even though subAreaId is still unchanged.
        this.adapter.popup.selectedSubAreaIndex = 0;
        this.adapter.notifyDataSetInvalidated();
        this.adapter.popup.areaId = this.bean.getId();
        this.adapter.popup.areaName = this.bean.getAreaName();
        // The popup stays open here; only a sub-region tap or an outside close reports the choice
        // to the host.
        this.adapter.popup.loadSubAreas(this.bean.getId());
    }
}
