package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

/**
 * Selecting an area highlights it and loads its sub-areas.
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaOrTypesSLListActivity activity;

    AreaItemClickListener(AreaOrTypesSLListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (!(arg0.getItemAtPosition(arg2) instanceof AreaSLBean)) return;
        AppState.areaPosition = arg2;
        activity.selectedTopPosition = arg2;

        // The adapter is refreshed before the sub-list loads, so the highlight moves at once.
        activity.areaAdapter.notifyDataSetInvalidated();
        AreaSLBean listBean = (AreaSLBean) arg0
                .getItemAtPosition(arg2);
        activity.areaIdName = listBean.getId();
        activity.areaName = listBean.getAreaName();
        activity.loadSubList(listBean.getId());
    }
}
