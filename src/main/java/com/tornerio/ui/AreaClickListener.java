/*
 * Click handler for the area filter on the product belt detail screen. It needs a province to be
 * chosen first. It then opens a belt and industry popup under the filter bar, and the popup's
 * selection comes back through AreaSelectCallback.
 */
package com.tornerio.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.popup.ProductBeltPopup;

class AreaClickListener implements View.OnClickListener {
    final ProductBeltDetailActivity activity;

    AreaClickListener(ProductBeltDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //如果省份不存在，弹出提示
        if (TextUtils.isEmpty(activity.province)) {
            // Without a province there is nothing to narrow the belt choices by, so only a toast
            // asking for a province is shown and no popup opens.
            Toast.makeText(activity.getApplicationContext(), "请先选择省份", Toast
                    .LENGTH_SHORT).show();
        } else {
            activity.layoutManager.scrollToPositionWithOffset(1, 120);
            //否则显示可供选择的过滤条件
            activity.dialog = new ProductBeltPopup(activity.activity, activity.province, activity
                    .belt, activity.industry);
            activity.dialog.setListener(new AreaSelectCallback(this));
            activity.dialog.showAsDropDown(activity.filterLayout);
        }
    }
}
