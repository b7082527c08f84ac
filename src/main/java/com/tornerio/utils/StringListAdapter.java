/*
 * List adapter over strings that puts each item's text into the row view with id
 * android.R.id.text1. The context, flags and items are passed straight to SimpleListAdapter.
 */
package com.tornerio.utils;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;

import java.util.List;

final class StringListAdapter extends SimpleListAdapter<String> {
    StringListAdapter(Context context, int flags, List items) {
        super(context, flags, items);
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, String text) {
        holder.setText(android.R.id.text1, (CharSequence) text);
    }
}
