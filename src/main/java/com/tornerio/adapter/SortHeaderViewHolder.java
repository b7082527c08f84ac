/*
 * Finds the four sort tabs of the product grid header and starts with the synthesize tab selected.
 * The tabs list gathers all four, so ProductGridAdapter can clear every tab's selection before
 * highlighting the tapped one. The adapter attaches the click listeners.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

class SortHeaderViewHolder extends RecyclerView.ViewHolder {


    public TextView saleVolumeTab;
    public TextView newProductTab;
    public TextView priceTab;
    public TextView synthesizeTab;
    List<View> tabs;

    public SortHeaderViewHolder(View itemView) {
        super(itemView);
        saleVolumeTab = (TextView) itemView.findViewById(R.id.sort_sale_volume);
        newProductTab = (TextView) itemView.findViewById(R.id.sort_publish_new_product);
        priceTab = (TextView) itemView.findViewById(R.id.sort_publish_price);
        synthesizeTab = (TextView) itemView.findViewById(R.id.sort_publish_synthesize);
        synthesizeTab.setSelected(true);

        tabs = new ArrayList<>();
        tabs.add(saleVolumeTab);
        tabs.add(newProductTab);
        tabs.add(priceTab);
        tabs.add(synthesizeTab);
    }
}
