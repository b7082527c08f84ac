/*
 * Draws the sub-region column of AreaFilterPopup for the stock-resource host. It marks the row at
 * selectedSubAreaIndex and wires each row to an inline listener that finishes the pick.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.tornerio.utils.AppState;
import com.example.ui.R;

import java.util.List;

class XianHuoSubAreaAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaFilterPopup popup;

    XianHuoSubAreaAdapter(AreaFilterPopup popup, Context context, int resource, List items) {
        super(context, resource, items);
        this.popup = popup;
    }


    @Override // com.tornerio.adapter.SimpleListAdapter
    protected void convert(AdapterViewHolder adapterViewHolder, int position, final AreaSLBean area) {
        // The highlight reads the popup's index at bind time; it is -1 before any click, so no row
        // is marked, and 0 after a region click.
        if (this.popup.selectedSubAreaIndex == position) {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            adapterViewHolder.setTextColor(R.id.mymulti_sub_item_textview, ContextCompat.getColor(this.popup.xianhuoActivity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
            adapterViewHolder.setTextColor(R.id.mymulti_sub_item_textview, ContextCompat.getColor(this.popup.xianhuoActivity, R.color.mymultilist_defaulttext_color));
        }
        adapterViewHolder.setText(R.id.mymulti_sub_item_textview, area.getAreaName());
        // The inline listener captures position and area from this bind, so the values it writes
        // match the row that was tapped.
        adapterViewHolder.setClickListener(R.id.mymulti_sub_item_textview, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AppState.selectedSubPosition = position;
                // The index, id and name are written before dismiss, because dismiss hands
                // subAreaId and subAreaName to passToFragmentDetailed on the host.
                popup.selectedSubAreaIndex = position;
                popup.subAreaId = area.getId();
                popup.subAreaName = area.getAreaName();
                popup.dismiss();
            }
        });
    }
}
