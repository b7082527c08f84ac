/*
 * Applies a product type chosen in the two-level popup. It sets the activity's materialId and
 * category label, resets the load state and paging to page one, then reloads the list.
 */
package com.tornerio.ui;

import com.tornerio.popup.TwoLevelSelectListener;

class ProductTypeSelectListener implements TwoLevelSelectListener {
    final CaigouListActivity activity;

    ProductTypeSelectListener(CaigouListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int firstPosition, int secondPosition, String firstData, String secondData) {
        // For style "999", the choice indexes the activity's varietyList and uses its vid.
        // Otherwise it indexes the cached product types and uses the numeric id as a string. style
        // must not be null, because equals is called on it.
        if (activity.style.equals("999")) {
            activity.materialId = activity.varietyList.get(firstPosition).getVid();
            activity.classifyText.setText(activity.varietyList.get(firstPosition).getMaterialName());
        } else {
            activity.materialId = DetailRelaseActivity.cachedData.getProductType().get(firstPosition).getId() + "";
            activity.classifyText.setText(DetailRelaseActivity.cachedData.getProductType().get(firstPosition).getMaterialName());
        }
        activity.pullDownView.resetLoadState();
        activity.pageIndex = 1;
        activity.loadData();
    }
}
