/*
 * Holds the views found in one inflated product row; it is stored as the row's tag so recycled
 * rows skip the findViewById lookups.
 */
package com.tornerio.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {
	ImageView productImage;
	TextView nameText;
	TextView priceText;
	Button tradableButton;
	RelativeLayout itemLayout;
	final CompanyProductList owner;
	TextView addressText;

	ProductViewHolder(CompanyProductList list) {
		owner = list;
	}
}
