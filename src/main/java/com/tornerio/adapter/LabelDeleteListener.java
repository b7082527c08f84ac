/*
 * Handles a tap on a label's delete icon in ProductLabelAdapter. The icon's tag holds the row
 * position, and that label is removed. Delete mode turns off once no labels remain, the host
 * ProductHighLightActivity recounts the selection, and the list redraws. The adapter's context
 * must be that activity for the cast to succeed.
 */
package com.tornerio.adapter;

import android.view.View;

import com.tornerio.ui.ProductHighLightActivity;

class LabelDeleteListener implements View.OnClickListener {
    final ProductLabelAdapter adapter;

    LabelDeleteListener(ProductLabelAdapter adapter) {
        this.adapter  = adapter;
    }

    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position < adapter.getCount()) {
            adapter.labels.remove(position);
            if (adapter.labels.size() == 0) {
                adapter.showDelete = false;
            }
            ((ProductHighLightActivity) adapter.context).updateSelectedCount();
            adapter.notifyDataSetChanged();
        }
    }
}
