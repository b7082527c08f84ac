/*
 * Caches the four child views of one category row so ProductCategoryAdapter can refill a recycled
 * row without looking them up again.
 */
package com.tornerio.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;

class ProductCategoryViewHolder {

    ImageView selectIcon;


    SoleImageView image;

    TextView nameView;
    TextView numView;
}
