/*
 * Shows each year or state string as a row and attaches the activity's shared itemClickListener to
 * it, passing the row position along so one listener can serve every row.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.ArrayList;

class YearOrStateAdapter extends SimpleListAdapter<String> {
    private final SelectYearOrStateActivity activity;

    public YearOrStateAdapter(SelectYearOrStateActivity Activity, Context context, int itemViewResourceId, ArrayList<String> objects) {
        super(context, itemViewResourceId, objects);
        this.activity = Activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, String item) {
        holder.setText(R.id.item_select_name, item);
        // YearOrStateItemClickListener reads the row index back from the clicked view's tag, so
        // the position given here must match the index in yearOrState.
        holder.setTaggedClickListener(R.id.item_select_name, activity.itemClickListener, position);
    }
}
