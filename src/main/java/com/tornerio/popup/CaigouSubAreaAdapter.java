/*
 * Draws the sub-region column of AreaFilterPopup for the purchase-list host. It marks the row at
 * the popup's selectedSubAreaIndex and gives each row a CaigouSubAreaClickListener.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

class CaigouSubAreaAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaFilterPopup popup;

    CaigouSubAreaAdapter(AreaFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }


    @Override
    protected void convert(AdapterViewHolder adapterViewHolder, int position, AreaSLBean area) {
        // Highlight follows selectedSubAreaIndex, the sub-region index.
        if (this.popup.selectedSubAreaIndex == position) {
            // Sub rows color mymulti_sub_item_textview from the sub-list item layout, not the
            // mymulti_listview_item_textview id that the region adapter uses.
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            adapterViewHolder.setTextColor(R.id.mymulti_sub_item_textview, ContextCompat.getColor(this.popup.caigouActivity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
            adapterViewHolder.setTextColor(R.id.mymulti_sub_item_textview, ContextCompat.getColor(this.popup.caigouActivity, R.color.mymultilist_defaulttext_color));
        }
        // Text goes to the sub-item view, the same view the colors above target.
        adapterViewHolder.setText(R.id.mymulti_sub_item_textview, area.getAreaName());
        // A fresh listener is made on each bind. While selectedSubAreaIndex is still -1 no row is
        // highlighted; after a region click, row 0 is.
        adapterViewHolder.setClickListener(R.id.mymulti_sub_item_textview, new CaigouSubAreaClickListener(this, position, area));
    }
}
