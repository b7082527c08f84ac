/*
 * Renders the industry names for ProductBeltPopup, coloring the row equal to selectedHangYe orange
 * and the rest in the default text color.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class ProvinceAdapter extends SimpleListAdapter<String> {
    ProvinceAdapter(ProductBeltPopup productBeltPopup, Context context, int resourceId, List<String> data) {
        super(context, resourceId, data);
        popup = productBeltPopup;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, String item) {
        if (popup.selectedHangYe.equals(item)) {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(popup.activity, R.color.orange));
        } else {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(popup.activity, R.color.mymultilist_defaulttext_color));
        }
        holder.setText(R.id.tv_content, item);
        // The popup itself handles the tap, reading this position from the view tag to find the
        // name in hangYeNames.
        holder.setClickListenerWithTag(R.id.tv_content, popup, position);

    }

    final ProductBeltPopup popup;
}
