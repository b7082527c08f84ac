/*
 * List adapter for variety beans in AreaOrTypesSLListActivity. Each row shows the material name,
 * and the row at selectedTopPosition gets mymultilist_layout_color. Tapping the name passes the
 * row's position and bean to a VarietyClickListener2, which returns them as the activity's result.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.VarietiesBean;
import com.example.ui.R;

import java.util.List;

class VarietiesListAdapter extends SimpleListAdapter<VarietiesBean> {
    final AreaOrTypesSLListActivity activity;

    VarietiesListAdapter(AreaOrTypesSLListActivity activity, Context context, int itemLayoutId, List dataList) {
        super(context, itemLayoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, final int position, final VarietiesBean entity) {

        if (this.activity.selectedTopPosition == position) {
            holder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_layout_color);
        } else {
            holder.setBackgroundResource(R.id.mymultilist_layout,0);
        }

        holder.setText(R.id.myinfomulti_minlistview_item_textview, entity.getMaterialName());
        holder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_defaulttext_color);
        // A new listener is created on every bind and captures this row's position and entity, so
        // a recycled view reports the item it currently shows.
        holder.setClickListener(R.id.myinfomulti_minlistview_item_textview, new VarietyClickListener2(this, position, entity));
    }
}
