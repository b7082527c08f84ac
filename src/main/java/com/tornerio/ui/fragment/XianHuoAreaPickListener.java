/*
 * Reacts to an area pick in the two-level selector. It stores the picked areaId, resets paging to
 * page 1, shows the area name and requests the list again.
 */
package com.tornerio.ui.fragment;

import com.tornerio.popup.TwoLevelSelectListener;
import com.tornerio.ui.DetailRelaseActivity;

class XianHuoAreaPickListener implements TwoLevelSelectListener {
    final XianHuoBaseFragment fragment;

    XianHuoAreaPickListener(XianHuoBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int pos, int cpos, String parentData, String childData) {

        // Only the parent position pos is used. cpos and the two strings are ignored, and pos must
        // index the cached area list.
        fragment.requestParams.put("areaId", DetailRelaseActivity.cachedData.getAreaData().get(pos).getAreaId() + "");

        fragment.pageIndex = 1;
        fragment.pullDownView.resetState();

        fragment.areaTextView.setText(DetailRelaseActivity.cachedData.getAreaData().get(pos).getAreaName());

        fragment.requestData();
    }
}
