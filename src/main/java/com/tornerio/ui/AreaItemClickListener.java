/*
 * Handles taps in the top-level area list: records the index in AppState and on the activity,
 * redraws the area list so the highlight moves, stores the area's id and name, then loads the
 * sub-list for that id.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaOrTypesSLListActivity activity;

    AreaItemClickListener(AreaOrTypesSLListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position whose item is not an AreaSLBean is ignored and changes no state.
        if (!(parent.getItemAtPosition(position) instanceof AreaSLBean)) return;
        AppState.areaPosition = position;
        activity.selectedTopPosition = position;

        activity.areaAdapter.notifyDataSetInvalidated();
        AreaSLBean listBean = (AreaSLBean) parent
                .getItemAtPosition(position);
        activity.areaIdName = listBean.getId();
        activity.areaName = listBean.getAreaName();
        activity.loadSubList(listBean.getId());
    }
}
