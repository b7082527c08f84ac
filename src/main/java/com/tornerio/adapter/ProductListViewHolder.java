/*
 * Looks up, once per created row, the views that ProductListAdapter fills for a product in the
 * list or grid layout. For the shared fields its view IDs match ProductGridViewHolder's, so the
 * same holder can bind item_product_gridview_page when the adapter is in grid mode.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

public class ProductListViewHolder extends RecyclerView.ViewHolder {
    public SoleImageView image;
    public TextView industryText;
    public TextView nameText;
    public TextView priceText;
    public TextView salesText;
    public TextView distanceText;
    private RelativeLayout quantityLayout;

    /**
     * Receives the click listener that opens the product's detail page.
     */
    public View container;
    /**
     * Styled as non-tradable by ProductListAdapter on every bind.
     */
    Button tradeButton;

    public ProductListViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ll_grivdview_product);
        image = (SoleImageView) itemView.findViewById(R.id.siv_item_product_list_img);
        nameText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_name);
        priceText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_number);
        salesText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_succeed_count);

        quantityLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_red_quantity);
        industryText = (TextView) itemView.findViewById(R.id.item_bottom_product);

        tradeButton = (Button) itemView.findViewById(R.id.bt_product_tradable);
        distanceText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_succeed_distance);

    }

}
