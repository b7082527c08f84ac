/*
 * Binds area rows for the area filter popup. It highlights the row whose position equals the
 * popup's selectedSubAreaIndex and attaches to each row a click listener that carries that row's
 * position and area.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

class AreaOptionAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaFilterPopup host;

    AreaOptionAdapter(AreaFilterPopup areaFilter, Context context, int itemLayoutResId, List items) {
        super(context, itemLayoutResId, items);
        host = areaFilter;
    }

    @Override
    protected void convert(AdapterViewHolder viewHolder, int position, AreaSLBean area) {
        // The selected row gets a white background and orange text, and every other row gets
        // window_bg and the default list text color. Colors resolve through
        // host.purchaseHallActivity, so that field must be set before rows bind.
        if (host.selectedSubAreaIndex == position) {
            viewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            viewHolder.setTextColor(
                R.id.mymulti_sub_item_textview,
                ContextCompat.getColor(host.purchaseHallActivity, R.color.orange)
            );
        } else {
            viewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
            viewHolder.setTextColor(
                R.id.mymulti_sub_item_textview,
                ContextCompat.getColor(host.purchaseHallActivity, R.color.mymultilist_defaulttext_color)
            );
        }
        viewHolder.setText(R.id.mymulti_sub_item_textview, area.getAreaName());
        // A new listener is built on every bind so it holds the row's current position and item.
        viewHolder.setClickListener(R.id.mymulti_sub_item_textview, new AreaItemClickListener(this, position, area));
    }
}
