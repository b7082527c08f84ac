/*
 * Refreshes the column tabs of HotProductActivity from a columns response: the first tab shows the
 * category name when tab 0 or 1 is selected, and the second and third tabs take the first two
 * columns, with unused tabs hidden.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ColumnsBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for refreshing column data.
 */
class ColumnsRefreshCallback extends HttpCallback {

    final HotProductActivity activity;

    ColumnsRefreshCallback(HotProductActivity activity) {
        super(ColumnsBean.class);
        this.activity = activity;
    }

    public void refreshColumns(ColumnsBean response) {
        // The old list is cleared in place before the response is checked, so a failed or empty
        // response leaves columnList empty.
        HotProductActivity.columnList.clear();
        if (activity.selectedTab == 1 || activity.selectedTab == 0) {
            activity.firstTab.setText(activity.categoryName);
        }
        activity.fourthTab.setText("筛选");
        if (response.isIsSuccess() && response.getTypes().getDatalist().size() > 0) {
            HotProductActivity.columnList = response.getTypes().getDatalist();
            activity.secondTabLayout.setTag(HotProductActivity.columnList.get(0));
            activity.secondTab.setText(HotProductActivity.columnList.get(0).getIndustryColumnName());
            // A single column leaves the third tab hidden; this method only hides tabs and never
            // makes them visible again.
            if (HotProductActivity.columnList.size() > 1) {
                activity.thirdTabLayout.setTag(HotProductActivity.columnList.get(1));
                activity.thirdTab.setText(HotProductActivity.columnList.get(1).getIndustryColumnName());
            } else {
                activity.thirdTabLayout.setVisibility(View.GONE);
            }
        } else {
            activity.secondTabLayout.setVisibility(View.GONE);
            activity.thirdTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object t) {
        refreshColumns((ColumnsBean) t);
    }

    @Override
    public void onError() {
    }
}
