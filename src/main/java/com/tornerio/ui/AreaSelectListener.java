/*
 * Handles a pick in the two-level area popup. It stores the chosen area's id as the areaId request
 * parameter and shows the area's name, then reloads the list from page one.
 */
package com.tornerio.ui;

import com.tornerio.popup.TwoLevelSelectListener;

class AreaSelectListener implements TwoLevelSelectListener {
    final CaigouListActivity activity;

    AreaSelectListener(CaigouListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int firstPosition, int secondPosition, String firstData, String secondData) {
        // Only firstPosition is read, so the second-level choice and both strings are ignored. The
        // id is turned into a string by appending "".
        activity.params.put("areaId", DetailRelaseActivity.cachedData.getAreaData().get(firstPosition).getAreaId() + "");
        activity.areaText.setText(DetailRelaseActivity.cachedData.getAreaData().get(firstPosition).getAreaName());
        activity.pageIndex = 1;
        activity.pullDownView.resetLoadState();
        activity.loadData();
    }
}
