/*
 * List adapter that shows each province name in tv_province and attaches a click listener carrying
 * that name. A tap then reports the name through the popup's listener and closes the popup.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class ProvinceAdapter2 extends SimpleListAdapter<String> {
    final FilterPopupWindow popup;

    ProvinceAdapter2(FilterPopupWindow popup, Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
        this.popup = popup;
    }

    @Override protected void convert(AdapterViewHolder viewHolder, int position, final String province) {
        viewHolder.setText(R.id.tv_province,province);
        viewHolder.setClickListener(R.id.tv_province, new ProvinceItemClickListener(this, province));
    }
}
