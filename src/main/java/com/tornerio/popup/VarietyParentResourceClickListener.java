/*
 * Handles a tap on a top-level variety in the type "2" popup: records it as the selected parent,
 * resets the child highlight to the first row and loads that parent's children.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.VarietiesBean;
import com.tornerio.utils.AppState;

class VarietyParentResourceClickListener implements View.OnClickListener {
    final int position;
    final VarietiesBean item;
    final VarietyParentResourceAdapter adapter;

    VarietyParentResourceClickListener(VarietyParentResourceAdapter parentAdapter, int index, VarietiesBean varietyItem) {
        adapter = parentAdapter;
        position = index;
        item = varietyItem;
    }

    @Override
    public void onClick(View view) {
        // The static copy lets selectDefaults restore this parent the next time the popup opens.
        AppState.selectedParentIndex = position;
        adapter.host.selectedParentIndex = position;
        adapter.host.selectedChildIndex = 0;
        adapter.notifyDataSetInvalidated();
        adapter.host.loadChildren(item.getCid());
    }
}
