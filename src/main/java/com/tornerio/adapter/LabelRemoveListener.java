/*
 * Handles a tap on a tag's remove icon for HotTagAdapter. It reads the row position from the
 * view's tag, drops that tag and leaves delete mode when none remain. It then has
 * ProductHighLightActivity remove its custom tag at the same index, and redraws. The adapter's
 * context must be that activity.
 */
package com.tornerio.adapter;

import android.view.View;

import com.tornerio.ui.ProductHighLightActivity;

class LabelRemoveListener implements View.OnClickListener {
    final HotTagAdapter adapter;

    LabelRemoveListener(HotTagAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        int position = (int) v.getTag();
        if (position < adapter.getCount()) {
            adapter.tags.remove(position);
            if (adapter.tags.size() == 0) {
                adapter.showDelete = false;
            }

            ((ProductHighLightActivity) adapter.context).removeCustomTagAt(position);
            adapter.notifyDataSetChanged();
        }
    }
}
