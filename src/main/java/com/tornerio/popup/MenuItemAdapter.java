/*
 * Binds menu rows from maps that each hold a menu name and an icon resource.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.HashMap;
import java.util.List;

class MenuItemAdapter extends SimpleListAdapter<HashMap<String, Object>> {
    final MenuPopupWindow popup;

    MenuItemAdapter(MenuPopupWindow menuPopup, Context context, int itemLayoutResId, List items) {
        super(context, itemLayoutResId, items);
        popup = menuPopup;
    }

    @Override
    protected void convert(AdapterViewHolder viewHolder, int position, HashMap<String, Object> item) {
        // Each map needs a String under "menu_name" and an Integer resource id under "menu_pic".
        // Other types fail the casts, and a missing icon fails when null is unboxed.
        viewHolder.setText(R.id.textview_mneu_item, (String) item.get("menu_name"));
        viewHolder.setImageResource(R.id.imageview_menu_item, (Integer) item.get("menu_pic"));
    }
}
