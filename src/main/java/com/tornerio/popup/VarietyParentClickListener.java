/*
 * Handles a tap on a top-level variety: records it as the selected parent, resets the child
 * highlight to the first row and loads that parent's children.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.VarietiesBean;
import com.tornerio.utils.AppState;

class VarietyParentClickListener implements View.OnClickListener {
    final int position;
    final VarietiesBean item;
    final VarietyParentAdapter adapter;

    VarietyParentClickListener(VarietyParentAdapter parentAdapter, int index, VarietiesBean varietyItem) {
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
