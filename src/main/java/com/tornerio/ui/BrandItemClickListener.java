/*
 * Opens HotProductActivity for the brand tapped in the grid, passing the activity's industry id,
 * the brand's name, its lot and lat values and a fromGvHotBrand flag of 1.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectBottomItemIndustryActivity activity;

    BrandItemClickListener(SelectBottomItemIndustryActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //  进入品牌产品列表页面
        Intent intent = new Intent();
        intent.setClass(activity.context, HotProductActivity.class);
        intent.putExtra("BigIndustryId", activity.industryId);
        // The grid position indexes activity.brandItems directly, so that list must be in the same
        // order as the grid adapter's data.
        intent.putExtra("brandName", activity.brandItems.get(position).getBrandname());
        intent.putExtra("brandID", "");
        intent.putExtra("fromGvHotBrand", 1);
        intent.putExtra("lot", activity.lot);
        intent.putExtra("lat", activity.lat);
        activity.startActivity(intent);
    }
}
