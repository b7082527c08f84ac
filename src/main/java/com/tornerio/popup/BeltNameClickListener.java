/*
 * Handles a tap on a region row: it stores the region as the popup's selection, redraws the region
 * list so the highlight moves, then refills the industry list for that region.
 */
package com.tornerio.popup;

import android.view.View;

class BeltNameClickListener implements View.OnClickListener {
    final BeltNameAdapter parentAdapter;
    final String itemName;

    BeltNameClickListener(BeltNameAdapter beltNameAdapter, String item) {

        parentAdapter = beltNameAdapter;
        itemName = item;
    }

    @Override
    public void onClick(View v) {
        parentAdapter.popup.selectedRegion = itemName;
        parentAdapter.popup.beltNameAdapter.notifyDataSetInvalidated();
        parentAdapter.popup.fillIndustries(itemName);
    }
}
