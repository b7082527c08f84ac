/*
 * Opens the belt detail screen for the third of the three industry belts in the product belt
 * header. It passes the adapter's coordinates and that belt's province, regional belt name and
 * industry belt name as extras.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ProductBeltDetailActivity;

class BeltThirdClickListener implements View.OnClickListener {
    final ProductBeltAdapter adapter;

    BeltThirdClickListener(ProductBeltAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent3 = new Intent(adapter.activity, ProductBeltDetailActivity.class);
        intent3.putExtra("lot", adapter.longitude);
        intent3.putExtra("lat", adapter.latitude);
        // Index 2 is read at tap time, so beltList must still hold at least three entries then.
        intent3.putExtra("province", adapter.beltList.get(2).getShengFen());
        intent3.putExtra("belt", adapter.beltList.get(2).getDiQuChanYeDaiName());
        intent3.putExtra("industry", adapter.beltList.get(2).getHangYeChanYeDaiName());
        adapter.activity.startActivity(intent3);
    }
}
