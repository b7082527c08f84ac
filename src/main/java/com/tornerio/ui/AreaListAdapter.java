/*
 * List adapter for area beans in AreaOrTypesSLListActivity. It paints the row at the activity's
 * selectedTopPosition white and every other row window_bg, then shows the bean's area name.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

class AreaListAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaOrTypesSLListActivity activity;

    public AreaListAdapter(AreaOrTypesSLListActivity activity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, AreaSLBean item) {
        // Both branches set the background, so a recycled row does not keep an earlier highlight.
        // selectedTopPosition is read only while rows bind.
        if (this.activity.selectedTopPosition == position) {
            holder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
        } else {
            holder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
        }

        holder.setText(R.id.mymulti_listview_item_textview, item.getAreaName());
    }
}
