/*
 * Holds the views of one product grid cell, looked up once when the cell is inflated.
 * CompanyProductAdapter's bind writes name, price, location, distance, image, category and the
 * tradable button into them. It also attaches a ProductClickListener to productLayout, so a tap on
 * that layout opens the product.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class ProductViewHolder extends RecyclerView.ViewHolder {
	final CompanyProductAdapter adapter;
	public View productLayout;
	public SoleImageView productImage;
	public TextView productName;
	public TextView priceText;
	public TextView locationText;
	private RelativeLayout quantityLayout;
	public TextView categoryText;
	Button tradableButton;
	public TextView distanceText;

	public ProductViewHolder(CompanyProductAdapter adapter, View view) {
		super(view);

		this.adapter = adapter;

		productLayout = view.findViewById(R.id.ll_grivdview_product);
		productImage = (SoleImageView) view.findViewById(R.id.siv_item_product_list_img);
		productName = (TextView) view.findViewById(R.id.mtv_item_product_list_name);
		priceText = (TextView) view.findViewById(R.id.mtv_item_product_list_number);
		locationText = (TextView) view.findViewById(R.id.mtv_item_product_list_succeed_count);
		quantityLayout = (RelativeLayout) view.findViewById(R.id.rl_product_red_quantity);
		categoryText = (TextView) view.findViewById(R.id.item_bottom_product);
		// tradableButton is package-private, and the adapter sets its background and label from
		// the product's isTrad value.
		tradableButton = (Button) view.findViewById(R.id.bt_product_tradable);
		distanceText = (TextView) view.findViewById(R.id.mtv_item_product_list_succeed_distance);
	}
}
