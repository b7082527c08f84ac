/*
 * Draws region rows for an AreaFilterPopup opened from the purchase list. It highlights the row
 * whose position equals the popup's selectedAreaIndex and attaches a CaigouAreaClickListener to
 * each row's text.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

class CaigouAreaAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaFilterPopup popup;

    CaigouAreaAdapter(AreaFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }


    @Override // com.tornerio.adapter.SimpleListAdapter
    protected void convert(AdapterViewHolder adapterViewHolder, int position, AreaSLBean area) {
        // The position is compared with the popup's index at bind time, so a click listener's
        // notifyDataSetInvalidated is what moves the highlight. The selected row gets a white
        // background and orange text; the others get window_bg and the default text color.
        if (this.popup.selectedAreaIndex == position) {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.caigouActivity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.caigouActivity, R.color.mymultilist_defaulttext_color));
        }
        adapterViewHolder.setText(R.id.mymulti_listview_item_textview, area.getAreaName());
        // A new listener on each bind captures this row's position and bean, so a recycled view
        // acts for the row it was last bound to.
        adapterViewHolder.setClickListener(R.id.mymulti_listview_item_textview, new CaigouAreaClickListener(this, position, area));
    }
}
