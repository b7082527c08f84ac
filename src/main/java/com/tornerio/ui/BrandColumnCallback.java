/*
 * Handles the columns-by-brand response for HotProductActivity. When the reply succeeds with at
 * least one column and one small industry, it shows the selector layout, sets the filter from the
 * first brand and first small industry, starts a product load and labels up to three column tabs.
 * Otherwise, and on a network error, it dismisses the loading dialog if it is showing and replaces
 * the pull-down list with the no-data layout. The column list and small industry id are kept in
 * static fields of HotProductActivity, so every instance sees them.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ColumnByBrandBean;
import com.tornerio.utils.HttpCallback;

/**
 * HttpCallback for loading columns by brand.
 */
class BrandColumnCallback extends HttpCallback {

    final HotProductActivity activity;

    BrandColumnCallback(HotProductActivity activity) {
        super(ColumnByBrandBean.class);
        this.activity = activity;
    }

    public void handleBrandColumns(ColumnByBrandBean response) {
        if (response.isIsSuccess() && response.getTypes().getDatalist().size() > 0 &&
                response.getTypes().getO2osamllindustry().size() > 0) {
            activity.selectLayout.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);

            activity.fourthTab.setText("筛选");
            // Only the first brand and the first small industry become the filter, and both are
            // set before loadProducts is called.
            activity.industryKey = String.valueOf(response.getTypes().getBrand().get(0).getIndustryDataId());
            HotProductActivity.smallIndustryId = response.getTypes().getO2osamllindustry().get(0).getO2OSmallCategroyId();
            activity.loadProducts();

            HotProductActivity.columnByBrandList = response.getTypes().getDatalist();
            // Tabs are filled in column order: one column hides tabs two and three, two columns
            // hide tab three, and three or more fill all three tabs and ignore the rest. Each tab
            // layout's tag holds its column bean, and a count of zero cannot reach here because of
            // the check above.
            if (HotProductActivity.columnByBrandList.size() == 1) {
                activity.firstTabLayout.setTag(HotProductActivity.columnByBrandList.get(0));
                activity.firstTab.setText(HotProductActivity.columnByBrandList.get(0).getIndustryColumnName());
                activity.secondTabLayout.setVisibility(View.GONE);
                activity.thirdTabLayout.setVisibility(View.GONE);
            } else if (HotProductActivity.columnByBrandList.size() == 2) {
                activity.firstTabLayout.setTag(HotProductActivity.columnByBrandList.get(0));
                activity.secondTabLayout.setTag(HotProductActivity.columnByBrandList.get(1));
                activity.firstTab.setText(HotProductActivity.columnByBrandList.get(0).getIndustryColumnName());
                activity.secondTab.setText(HotProductActivity.columnByBrandList.get(1).getIndustryColumnName());
                activity.thirdTabLayout.setVisibility(View.GONE);
            } else if (HotProductActivity.columnByBrandList.size() > 2) {
                activity.firstTabLayout.setTag(HotProductActivity.columnByBrandList.get(0));
                activity.secondTabLayout.setTag(HotProductActivity.columnByBrandList.get(1));
                activity.thirdTabLayout.setTag(HotProductActivity.columnByBrandList.get(2));
                activity.firstTab.setText(HotProductActivity.columnByBrandList.get(0).getIndustryColumnName());
                activity.secondTab.setText(HotProductActivity.columnByBrandList.get(1).getIndustryColumnName());
                activity.thirdTab.setText(HotProductActivity.columnByBrandList.get(2).getIndustryColumnName());
            }
        } else {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.pullDownView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleBrandColumns((ColumnByBrandBean) t);
    }

    @Override
    public void onError() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.pullDownView.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }
}
