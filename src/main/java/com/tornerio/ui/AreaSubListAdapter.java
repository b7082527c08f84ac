/*
 * List adapter for sub-area beans in AreaOrTypesSLListActivity. It compares each row's position
 * with the activity's selectedTopPosition to pick the row background, and shows the bean's area
 * name in the sub-item text view.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

class AreaSubListAdapter extends SimpleListAdapter<AreaSLBean> {

    final AreaOrTypesSLListActivity activity;

    public AreaSubListAdapter(AreaOrTypesSLListActivity activity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, AreaSLBean item) {

        // The activity field is read only at bind time, so a new selection shows only after the
        // adapter rebinds its rows.
        if (this.activity.selectedTopPosition == position) {
            holder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_layout_color);
        } else {
            holder.setBackgroundResource(R.id.mymultilist_layout, 0);
        }

        holder.setText(R.id.mymulti_sub_item_textview, item.getAreaName());
        holder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_defaulttext_color);
    }
}
