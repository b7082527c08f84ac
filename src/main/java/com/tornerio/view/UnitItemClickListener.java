/*
 * Reports the clicked row's unit to the popup's selectListener, then dismisses its window. Both
 * must already exist, because neither is null-checked here.
 */
package com.tornerio.view;

import android.view.View;

class UnitItemClickListener implements View.OnClickListener {
    final UnitSelectAdapter adapter;
    final String unit;

    UnitItemClickListener(UnitSelectAdapter adapter, String unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        adapter.unitSelectPopup.selectListener.onValueSelected(unit);
        adapter.unitSelectPopup.popupWindow.dismiss();
    }
}
