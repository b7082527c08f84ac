/*
 * Records the industry row tapped in SearchProductActivity's list by copying its big, mid and
 * small industry ids and names onto the activity, then marks that row as selected in the adapter.
 * These fields are the values ModifyIndustryCallback later saves.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.ProductIndustry;

class ProductIndustryItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchProductActivity activity;

    ProductIndustryItemClickListener(SearchProductActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductIndustry product = (ProductIndustry) parent.getItemAtPosition(position);
        activity.bigIndustryId = product.getBigIndustryId();
        activity.bigIndustryName = product.getBigIndustryName();
        activity.midIndustryId = product.getMidIndustryId();
        activity.midIndustryName = product.getMidIndustryName();
        activity.smallIndustryId = product.getSmallIndustryId();
        activity.smallIndustryName = product.getSmallIndustryName();
        activity.adapter.selectPosition(position);
    }
}
