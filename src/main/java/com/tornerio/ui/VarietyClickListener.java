/*
 * Handles a tap on a variety row. It saves the position in AppState and as the activity's selected
 * row, then stores the item's material name and cid. It then redraws the list so the highlight
 * moves and loads the sub-list for that cid.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.VarietiesBean;
import com.tornerio.utils.AppState;

class VarietyClickListener implements View.OnClickListener {
    final VarietiesAdapter adapter;
    final int position;
    final VarietiesBean bean;

    VarietyClickListener(VarietiesAdapter adapter, int position, VarietiesBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        AppState.varietyPosition = position;
        adapter.activity.selectedTopPosition = position;

        adapter.activity.materialName = bean.getMaterialName();
        adapter.activity.areaLevelId = bean.getCid();

        // The redraw comes after selectedTopPosition is updated, so VarietiesAdapter highlights
        // the newly tapped row.
        adapter.notifyDataSetInvalidated();
        adapter.activity.loadSubList(bean.getCid());

    }
}
