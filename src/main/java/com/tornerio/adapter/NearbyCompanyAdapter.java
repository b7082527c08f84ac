/*
 * Binds AMap PoiItem results to recycler rows showing a running number, name, distance and snippet
 * text. One caller-supplied click listener is attached to every row.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.example.ui.R;

import java.util.ArrayList;

public class NearbyCompanyAdapter extends SimpleRecyclerAdapter<PoiItem> {


    private View.OnClickListener clickListener;

    public NearbyCompanyAdapter(Context context, int itemLayoutResId, ArrayList<PoiItem> list, View.OnClickListener clickListener) {
        super(context, itemLayoutResId, list);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(ListItemHolder helper, int position, PoiItem info) {
        // Numbering starts at 1: position 0 shows "1", position 4 shows "5".
        helper.setText(R.id.item_nearby_company_num_tv, String.valueOf(position + 1));
        helper.setText(R.id.item_nearby_company_name_tv, info.getTitle());
        // The distance gets an "m" suffix, so 350 becomes "350m".
        helper.setText(R.id.item_nearby_company_instance_tv, info.getDistance() + "m");
        helper.setText(R.id.item_nearby_company_address_tv, info.getSnippet());

        // The same listener instance goes on each row's layout together with that row's position.
        helper.setClickListenerWithTag(R.id.person_common_layout, clickListener, position);
    }
}
