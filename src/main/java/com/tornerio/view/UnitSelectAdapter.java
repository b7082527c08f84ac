/*
 * Binds each unit string to a row's item_text_one view and attaches a UnitItemClickListener
 * carrying that string, which links each row back to the owning UnitSelectPopup.
 */
package com.tornerio.view;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.example.ui.R;

import java.util.List;

class UnitSelectAdapter extends SimpleListAdapter<String> {
    final UnitSelectPopup unitSelectPopup;

    /**
     * objects is a raw List; UnitSelectPopup passes its List<String>, which the superclass holds
     * as the rows.
     */
    UnitSelectAdapter(UnitSelectPopup unitSelectPopup, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.unitSelectPopup = unitSelectPopup;
    }

    @Override
    protected void convert(AdapterViewHolder viewHolder, int position, String unit) {
        viewHolder.setText(R.id.item_text_one, unit);
        viewHolder.setClickListener(R.id.item_text_one, new UnitItemClickListener(this, unit));
    }
}
