/*
 * Binds top-level variety rows for the type "2" category popup. It highlights the row at the
 * window's selectedParentIndex and gives each row a click listener that holds its position and
 * item.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.VarietiesBean;
import com.example.ui.R;

import java.util.List;

class VarietyParentResourceAdapter extends SimpleListAdapter<VarietiesBean> {
    final CategoryPopupWindow host;

    VarietyParentResourceAdapter(CategoryPopupWindow popupWindow, Context context, int itemLayoutResId, List items) {
        super(context, itemLayoutResId, items);
        host = popupWindow;
    }

    @Override
    protected void convert(AdapterViewHolder viewHolder, int position, VarietiesBean item) {
        // The selected row gets a white background and orange text, and the others get window_bg
        // and the default text color. Colors resolve through host.xianHuoActivity, which is set
        // only for type "2".
        if (host.selectedParentIndex == position) {
            viewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            viewHolder.setTextColor(
                R.id.mymulti_listview_item_textview,
                ContextCompat.getColor(host.xianHuoActivity, R.color.orange)
            );
        } else {
            viewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
            viewHolder.setTextColor(
                R.id.mymulti_listview_item_textview,
                ContextCompat.getColor(host.xianHuoActivity, R.color.mymultilist_defaulttext_color)
            );
        }
        viewHolder.setText(R.id.mymulti_listview_item_textview, item.getMaterialName());
        // A new listener per bind keeps each listener matched to the row's current position and
        // item.
        viewHolder.setClickListener(R.id.mymulti_listview_item_textview, new VarietyParentResourceClickListener(this, position, item));
    }
}
