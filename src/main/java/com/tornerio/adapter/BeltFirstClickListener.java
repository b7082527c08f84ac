/*
 * Opens the belt detail screen for the first of the three industry belts in the product belt
 * header. It passes the adapter's stored coordinates, plus that belt's province, regional belt
 * name and industry belt name, as extras.
 */
package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.ProductBeltDetailActivity;

class BeltFirstClickListener implements View.OnClickListener {
    final ProductBeltAdapter adapter;

    BeltFirstClickListener(ProductBeltAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProductBeltDetailActivity.class);
        intent.putExtra("lot", adapter.longitude);
        intent.putExtra("lat", adapter.latitude);
        // Index 0 is read when the tap happens, so beltList must still hold that entry at that
        // moment.
        intent.putExtra("province", adapter.beltList.get(0).getShengFen());
        intent.putExtra("belt", adapter.beltList.get(0).getDiQuChanYeDaiName());
        intent.putExtra("industry", adapter.beltList.get(0).getHangYeChanYeDaiName());
        adapter.activity.startActivity(intent);
    }
}
