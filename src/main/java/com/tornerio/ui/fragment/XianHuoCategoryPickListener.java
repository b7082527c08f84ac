/*
 * Reacts to a category pick in the two-level selector. It puts the chosen id into the request
 * parameters, shows its name, resets paging and reloads the list.
 */
package com.tornerio.ui.fragment;

import com.tornerio.popup.TwoLevelSelectListener;
import com.tornerio.ui.DetailRelaseActivity;

class XianHuoCategoryPickListener implements TwoLevelSelectListener {
    final XianHuoBaseFragment<?> fragment;

    XianHuoCategoryPickListener(XianHuoBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int pos, int cpos, String parentData, String childData) {

        // When categoryId equals "999", pos indexes the fragment's varietyList and fills
        // "categoryId". Otherwise pos indexes the cached product types and fills "materialId".
        // Neither branch removes the other key.
        if (fragment.categoryId.equals("999")) {
            fragment.requestParams.put("categoryId", fragment.varietyList.get(pos).getVid());
            fragment.classifyTextView.setText(fragment.varietyList.get(pos).getMaterialName());
        } else {
            fragment.requestParams.put("materialId", DetailRelaseActivity.cachedData.getProductType().get(pos).getId() + "");
            fragment.classifyTextView.setText(DetailRelaseActivity.cachedData.getProductType().get(pos).getMaterialName());
        }

        // Paging is reset before requestData, so the new filter loads page 1 and
        // XianHuoListCallback clears the old rows.
        fragment.pageIndex = 1;
        fragment.pullDownView.resetState();
        fragment.requestData();
    }
}
