/*
 * Recycler adapter over a list of strings for BulkMaterialSessionActivity. The constructor passes
 * the context, row layout id and data to SimpleRecyclerAdapter and keeps the activity reference.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;

import java.util.ArrayList;

class BulkMaterialSessionAdapter extends SimpleRecyclerAdapter<String> {

    final BulkMaterialSessionActivity activity;

    public BulkMaterialSessionAdapter(BulkMaterialSessionActivity activity,Context context, int itemLayoutTd, ArrayList<String> data) {
        super(context, itemLayoutTd, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListItemHolder listItemHolder, int i, String s) {

    }
}
