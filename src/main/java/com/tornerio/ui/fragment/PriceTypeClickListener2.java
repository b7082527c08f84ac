/*
 * Price-type dialog handler: shows the chosen label and stores its id in the fragment's params as
 * "PriceType".
 */
package com.tornerio.ui.fragment;

import android.content.DialogInterface;

import com.tornerio.ui.DetailRelaseActivity;

class PriceTypeClickListener2 implements DialogInterface.OnClickListener {
    final BulkZGReleaseCaigouFragment fragment;
    final String[] items;

    PriceTypeClickListener2(BulkZGReleaseCaigouFragment fragment, String[] cachedStringItems) {
        this.fragment = fragment;
        this.items = cachedStringItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        fragment.factoryPriceView.setText(items[index]);
        // One index reads both items and cachedData's price types, so both lists must share order;
        // index 2 stores the third type's id.
        fragment.params.put("PriceType", DetailRelaseActivity.cachedData.getPriceType().get(index).getId() + "");
        dialog.dismiss();
    }
}
