/*
 * Shows each string of ChooseListActivity's list as the text of common_lv_tv, one row per item
 * with no formatting.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class ChooseListAdapter extends SimpleListAdapter<String> {
    final ChooseListActivity activity;

    ChooseListAdapter(ChooseListActivity activity, Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, String itemData) {
        holder.setText(R.id.common_lv_tv, itemData);
    }
}
