/*
 * Draws region rows of AreaFilterPopup for the purchase-hall host, marking the row at
 * selectedAreaIndex and attaching a PurchaseAreaClickListener to each row.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

class PurchaseAreaAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaFilterPopup popup;

    PurchaseAreaAdapter(AreaFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }


    @Override // com.tornerio.adapter.SimpleListAdapter
    protected void convert(AdapterViewHolder adapterViewHolder, int position, AreaSLBean area) {
        // The selected row uses mymultilist_layout_color as its background instead of white, and
        // unselected rows have their background cleared with 0; the text is orange or the default
        // color.
        if (this.popup.selectedAreaIndex == position) {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_layout_color);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.purchaseHallActivity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, 0);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.purchaseHallActivity, R.color.mymultilist_defaulttext_color));
        }

        adapterViewHolder.setText(R.id.mymulti_listview_item_textview, area.getAreaName());
        // Each bind creates a new listener that captures this row's position and bean, so a reused
        // view acts for the row it currently shows.
        adapterViewHolder.setClickListener(R.id.mymulti_listview_item_textview, new PurchaseAreaClickListener(this, position, area));
    }
}
