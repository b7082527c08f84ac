/*
 * Applies a two-level category choice to the product search. The child name is shown in orange,
 * the big and small category IDs are read from the activity's classListBean into the request
 * parameters, and products reload from page 1.
 */
package com.tornerio.ui;

import com.tornerio.popup.TwoLevelSelectListener;
import com.example.ui.R;

class DianziClassSelectListener implements TwoLevelSelectListener {
    final DianziProductActivity activity;

    DianziClassSelectListener(DianziProductActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSelected(int group, int child, String groupName, String childName) {
        activity.classText.setText(childName);
        activity.classText.setTextColor(activity.getResources().getColor(
                R.color.orange));
        // group and child index into the loaded class tree, so classListBean must already hold it;
        // group picks the big category and child a small category under it.
        activity.requestParams.put("BigProductCategoryID", activity.classListBean.getTypes().getDataList().get(group).getCategoryID() + "");
        activity.requestParams.put("SmallProductCategoryID", activity.classListBean.getTypes().getDataList().get(group).getDataList().get(child).getCategoryID() + "");

        activity.pageIndex = 1;
        activity.productList.showLoadMore();
        activity.loadProducts();
    }
}
