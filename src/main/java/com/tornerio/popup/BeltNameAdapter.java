/*
 * Renders the region list of ProductBeltPopup, marking the popup's selectedRegion with a white
 * background and orange text and every other row with the window background and default text
 * color. Each row gets a BeltNameClickListener carrying its item, so a tap changes the selection
 * through the popup's shared state.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

class BeltNameAdapter extends SimpleListAdapter<String> {
    BeltNameAdapter(ProductBeltPopup productBeltPopup, Context context, int resourceId, List<String> data) {
        super(context, resourceId, data);
        popup = productBeltPopup;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, final String item) {
        holder.setText(R.id.tv_content, item);
        // While no region is selected, the first row drawn takes the selection by writing its item
        // into popup.selectedRegion, so rows drawn later compare against it and come out
        // unselected.
        if (StringUtils.isNotEmpty(popup.selectedRegion)) {
            if (popup.selectedRegion.equals(item)) {
                holder.setBackgroundResource(R.id.tv_content, R.color.white);
                holder.setTextColor(R.id.tv_content, ContextCompat.getColor(popup.activity, R.color.orange));
            } else {
                holder.setBackgroundResource(R.id.tv_content, R.color.window_bg);
                holder.setTextColor(R.id.tv_content, ContextCompat.getColor(popup.activity, R.color.mymultilist_defaulttext_color));
            }
        } else {
            popup.selectedRegion = item;
            holder.setBackgroundResource(R.id.tv_content, R.color.white);
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(popup.activity, R.color.orange));
        }

        holder.setClickListener(R.id.tv_content, new BeltNameClickListener(this, item));
    }

    final ProductBeltPopup popup;

}
