/*
 * Handles a tap in the MT supply price type dialog. It shows the tapped label and records the
 * matching cached price type id as the "PriceType" request parameter.
 */
package com.tornerio.ui.fragment;

import android.content.DialogInterface;

import com.tornerio.ui.DetailRelaseActivity;

class BulkMTSupplyPriceTypeListener implements DialogInterface.OnClickListener {
    final BulkMTSupplyCommodityFragment fragment;
    final String[] items;

    BulkMTSupplyPriceTypeListener(BulkMTSupplyCommodityFragment bulkMTSupplyCommodityFragment, String[] labels) {
        fragment = bulkMTSupplyCommodityFragment;
        items = labels;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        fragment.priceTypeView.setText(items[which]);



        // which indexes both the label array and the cached price type list, so both must be in
        // the same order. For example, which = 2 shows items[2] and sends the third cached id.
        fragment.requestParams.put("PriceType", DetailRelaseActivity.cachedData.getPriceType().get(which).getId() + "");



        dialogInterface.dismiss();
    }
}
