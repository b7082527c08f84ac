/*
 * Binds child variety rows for the type "1" category popup. It colors the text of the row at
 * selectedChildIndex orange and gives each row a click listener with its position and item.
 */
package com.tornerio.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.VarietiesBean;
import com.example.ui.R;

import java.util.List;

class VarietySubAdapter extends SimpleListAdapter<VarietiesBean> {
    final CategoryPopupWindow host;

    VarietySubAdapter(CategoryPopupWindow popupWindow, Context context, int itemLayoutResId, List items) {
        super(context, itemLayoutResId, items);
        host = popupWindow;
    }

    @Override
    protected void convert(AdapterViewHolder viewHolder, int position, VarietiesBean item) {
        // Only the text color tracks selection, and -1 matches no row. Colors resolve through
        // host.caigouActivity.
        if (host.selectedChildIndex == position) {
            viewHolder.setTextColor(
                R.id.mymulti_sub_item_textview,
                ContextCompat.getColor(host.caigouActivity, R.color.orange)
            );
        } else {
            viewHolder.setTextColor(
                R.id.mymulti_sub_item_textview,
                ContextCompat.getColor(host.caigouActivity, R.color.mymultilist_defaulttext_color)
            );
        }
        viewHolder.setText(R.id.mymulti_sub_item_textview, item.getMaterialName());
        // Every row gets the same background.
        viewHolder.setBackgroundResource(R.id.mymultilist_layout, R.color.mymultilist_defaulttext_color);
        viewHolder.setClickListener(R.id.mymulti_sub_item_textview, new VarietySubClickListener(this, position, item));
    }
}
