/*
 * Applies a brand chosen in the brand popup to the product search. It shows the brand name in
 * orange, stores the brand's CID as the ChangShangID parameter and reloads products.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.popup.BrandClickListener;
import com.example.ui.R;

class DianziBrandSelectListener implements BrandClickListener {
    final DianziProductActivity activity;

    DianziBrandSelectListener(DianziProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrandClick(ElectronicsBrandBean item, View v) {
        activity.brandText.setText(item.getChangShangName());
        // Resetting to page 1 and re-enabling load-more makes DianziProductLoadListener clear the
        // old results instead of appending to them.
        activity.pageIndex = 1;
        activity.productList.showLoadMore();
        activity.requestParams.put("ChangShangID", item.getCID() + "");
        activity.brandText.setTextColor(activity.getResources().getColor(
                R.color.orange));
        activity.loadProducts();
    }
}
