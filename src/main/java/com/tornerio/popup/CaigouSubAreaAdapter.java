package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.AreaSLBean;
import com.example.ui.R;

import java.util.List;

/**
 * Sub-region list for the purchase-list source.
 */
class CaigouSubAreaAdapter extends SimpleListAdapter<AreaSLBean> {
    final AreaFilterPopup popup;

    CaigouSubAreaAdapter(AreaFilterPopup areaFilterPopup, Context context, int i, List list) {
        super(context, i, list);
        this.popup = areaFilterPopup;
    }


    @Override
    protected void convert(AdapterViewHolder adapterViewHolder, int position, AreaSLBean aSLBean) {
        // Highlight follows selectedAreaIndex, the region index, not selectedSubAreaIndex.
        if (this.popup.selectedAreaIndex == position) {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.white);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.caigouActivity, R.color.orange));
        } else {
            adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.window_bg);
            adapterViewHolder.setTextColor(R.id.mymulti_listview_item_textview, ContextCompat.getColor(this.popup.caigouActivity, R.color.mymultilist_defaulttext_color));
        }
        // Text goes to the sub-item view, while the colors above target the parent-list text id.
        adapterViewHolder.setText(R.id.mymulti_sub_item_textview, aSLBean.getAreaName());
        // This overwrites the background set above, so every row ends with the same background.
        adapterViewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_defaulttext_color);
        adapterViewHolder.setClickListener(R.id.mymulti_sub_item_textview, new CaigouSubAreaClickListener(this, position, aSLBean));
    }
}
