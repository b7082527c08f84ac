/*
 * Holds the views of one product card in ProductGridAdapter, looked up once when the holder is
 * created.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

public class ProductGridViewHolder extends RecyclerView.ViewHolder {

    /**
     * At bind time it receives the product's first image URL.
     */
    public SoleImageView image;
    public TextView nameText;
    public TextView priceText;
    public TextView salesText;
    /**
     * The container receives the card click listener, and quantityLayout is the sales badge that
     * shows only when sales exceed 5.
     */
    LinearLayout container;
    RelativeLayout quantityLayout;

    public ProductGridViewHolder(View itemView) {
        super(itemView);

        image = (SoleImageView) itemView.findViewById(R.id.siv_item_product_list_img);
        nameText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_name);
        priceText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_number);
        salesText = (TextView) itemView.findViewById(R.id.mtv_item_product_list_succeed_count);
        container = (LinearLayout) itemView.findViewById(R.id.ll_grivdview_product);
        quantityLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_red_quantity);
    }

}
