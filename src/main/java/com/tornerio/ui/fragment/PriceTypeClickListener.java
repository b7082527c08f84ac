/*
 * Handles a choice in the price-type dialog. It shows the chosen label in the fragment and stores
 * the matching id as the PriceType parameter.
 */
package com.tornerio.ui.fragment;

import android.content.DialogInterface;

import com.tornerio.ui.DetailRelaseActivity;

class PriceTypeClickListener implements DialogInterface.OnClickListener {
    final BulkZGSupplyCommodityFragment fragment;
    final String[] options;
    PriceTypeClickListener(BulkZGSupplyCommodityFragment fragment, String[] options) {
        super();
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.factoryPriceTv.setText(options[which]);
        // The same index reads both lists, so options must follow the cached price-type order;
        // which = 2 takes options[2] and the third entry's id.
        fragment.params.put("PriceType", DetailRelaseActivity.cachedData.getPriceType().get(which).getId() + "");
        dialog.dismiss();
    }

}
