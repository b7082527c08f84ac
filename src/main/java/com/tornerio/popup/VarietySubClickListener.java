/*
 * Handles a tap on a child variety: stores its index, name and cid, then dismisses the window,
 * which passes cid and name to the host activity.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.VarietiesBean;
import com.tornerio.utils.AppState;

class VarietySubClickListener implements View.OnClickListener {
    final int position;
    final VarietiesBean item;
    final VarietySubAdapter adapter;

    VarietySubClickListener(VarietySubAdapter subAdapter, int index, VarietiesBean varietyItem) {
        adapter = subAdapter;
        position = index;
        item = varietyItem;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedChildIndex = position;
        adapter.host.selectedChildIndex = position;
        adapter.host.selectedName = item.getMaterialName();
        // Name and cid must be set before dismiss, which reads them.
        adapter.host.selectedCid = item.getCid();
        adapter.host.dismiss();
    }
}
