/*
 * Binds variety items to list rows. The row at activity.selectedTopPosition gets a highlight
 * background and every other row has it cleared. The text shows the material name, and the text
 * view gets a VarietyClickListener bound to that position and item.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.VarietiesBean;
import com.example.ui.R;

import java.util.List;

class VarietiesAdapter extends
        SimpleListAdapter<VarietiesBean> {

    final AreaOrTypesSLListActivity activity;

    VarietiesAdapter(
            AreaOrTypesSLListActivity activity, Context context, int layout,
            List<VarietiesBean> dataList) {
        super(context, layout, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder,
                           int position, VarietiesBean item) {


        // selectedTopPosition is also written by the area list listeners, so it holds the last
        // tapped row of whichever list was tapped.
        if (activity.selectedTopPosition == position) {
            holder.setBackgroundResource(
                    R.id.mymultilist_layout,
                    R.color.mymultilist_layout_color);
        } else {
            // Background id 0 clears the highlight; without this branch a row highlighted by an
            // earlier bind would stay highlighted.
            holder.setBackgroundResource(
                    R.id.mymultilist_layout, 0);
        }
        holder.setText(R.id.mymulti_listview_item_textview,
                item.getMaterialName());

        holder.setClickListener(R.id.mymulti_listview_item_textview,
                new VarietyClickListener(this, position, item));
    }


}
