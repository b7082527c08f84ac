/*
 * Holds the views of one product card in the belt list, looked up once in the constructor from the
 * card layout. They are the clickable card area, image, name, number, success count and distance
 * texts, a bottom product label and a tradable button.
 */
package com.tornerio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;
import com.example.ui.R;

class ProductViewHolder2 extends RecyclerView.ViewHolder {

	final ProductBeltAdapter outer;
	/**
	 * Public fields, so code outside this class can bind these views directly.
	 */
	public View productLayout;
	public SoleImageView productImage;
	public TextView productName;
	public TextView productNumber;
	public TextView succeedCount;
	private RelativeLayout redQuantityLayout;
	public TextView bottomProductText;
	/**
	 * Package-private, unlike most of the views, so only classes in this package reach it.
	 */
	Button tradableButton;
	public TextView succeedDistance;

	public ProductViewHolder2(ProductBeltAdapter outer, View itemView) {
		super(itemView);
		this.outer = outer;

		productLayout = itemView.findViewById(R.id.ll_grivdview_product);
		productImage = (SoleImageView) itemView
				.findViewById(R.id.siv_item_product_list_img);
		productName = (TextView) itemView
				.findViewById(R.id.mtv_item_product_list_name);
		productNumber = (TextView) itemView
				.findViewById(R.id.mtv_item_product_list_number);
		succeedCount = (TextView) itemView
				.findViewById(R.id.mtv_item_product_list_succeed_count);
		redQuantityLayout = (RelativeLayout) itemView
				.findViewById(R.id.rl_product_red_quantity);
		bottomProductText = (TextView) itemView
				.findViewById(R.id.item_bottom_product);
		tradableButton = (Button) itemView.findViewById(R.id.bt_product_tradable);
		succeedDistance = (TextView) itemView
				.findViewById(R.id.mtv_item_product_list_succeed_distance);

	}

}
