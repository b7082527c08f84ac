package com.tornerio.ui.fragment;

import android.content.DialogInterface;

import com.tornerio.ui.DetailRelaseActivity;

/**
 * Sets the chosen price type label and its id as a request parameter.
 */
class BulkMTSupplyPriceTypeListener implements DialogInterface.OnClickListener {
    final BulkMTSupplyCommodityFragment fragment;
    final String[] items;

    BulkMTSupplyPriceTypeListener(BulkMTSupplyCommodityFragment bulkMTSupplyCommodityFragment, String[] astring) {
        fragment = bulkMTSupplyCommodityFragment;
        items = astring;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        fragment.priceTypeView.setText(items[i]);



        // The index must line up with the cached price type list, or a different id is sent.
        fragment.requestParams.put("PriceType", DetailRelaseActivity.cachedData.getPriceType().get(i).getId() + "");



        dialogInterface.dismiss();
    }
}
