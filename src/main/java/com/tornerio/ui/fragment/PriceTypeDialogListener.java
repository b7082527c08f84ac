/*
 * Handles a price type tap on the MT purchase form. It shows the label in factoryPriceView and
 * stores the matching cached id as "PriceType".
 */
package com.tornerio.ui.fragment;

import android.content.DialogInterface;

import com.tornerio.ui.DetailRelaseActivity;

class PriceTypeDialogListener implements DialogInterface.OnClickListener {
    final BulkMTReleaseCaigouFragment fragment;
    final String[] items;

    PriceTypeDialogListener(BulkMTReleaseCaigouFragment bulkMTReleaseCaigouFragment, String[] astring) {
        fragment = bulkMTReleaseCaigouFragment;
        items = astring;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        fragment.factoryPriceView.setText(items[i]);

        // i indexes both the labels and the cached price type list, so the label array must follow
        // the same order.
        fragment.requestParams.put("PriceType", DetailRelaseActivity.cachedData.getPriceType().get(i).getId() + "");
        dialogInterface.dismiss();
    }
}
