/*
 * Completes a purchase-list area pick: it records the tapped sub-region in AppState and on the
 * popup, then dismisses the popup, which passes both the area and the sub-area to the host.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

class CaigouSubAreaClickListener implements View.OnClickListener {
    final CaigouSubAreaAdapter adapter;
    final int position;
    final AreaSLBean bean;

    CaigouSubAreaClickListener(CaigouSubAreaAdapter adapter, int position, AreaSLBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppState.selectedSubPosition = position;
        this.adapter.popup.selectedSubAreaIndex = position;
        this.adapter.popup.subAreaName = this.bean.getAreaName(); //子地区
        this.adapter.popup.subAreaId = this.bean.getId();
        // The sub-area id and name must be set before this call, because dismiss reads them when
        // it calls onAreaSelected on the host.
        this.adapter.popup.dismiss();
    }
}
