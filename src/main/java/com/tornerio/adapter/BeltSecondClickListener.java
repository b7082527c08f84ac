/*
 * Opens the belt detail screen for the second of the three industry belts in the product belt
 * header. It passes the adapter's coordinates and that belt's province, regional belt name and
 * industry belt name as extras.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ProductBeltDetailActivity;

class BeltSecondClickListener implements View.OnClickListener {
    final ProductBeltAdapter adapter;

    BeltSecondClickListener(ProductBeltAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(adapter.activity, ProductBeltDetailActivity.class);
        intent2.putExtra("lot", adapter.longitude);
        intent2.putExtra("lat", adapter.latitude);
        // Index 1 is read at tap time, so beltList must still hold at least two entries then.
        intent2.putExtra("province", adapter.beltList.get(1).getShengFen());
        intent2.putExtra("belt", adapter.beltList.get(1).getDiQuChanYeDaiName());
        intent2.putExtra("industry", adapter.beltList.get(1).getHangYeChanYeDaiName());
        adapter.activity.startActivity(intent2);
    }
}
