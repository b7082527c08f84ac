/*
 * Caches a category row's views so getView looks them up only when a row is first inflated.
 */
package com.tornerio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.view.SoleImageView;

class ProductCategoryViewHolder {

    SoleImageView categoryImage;
    TextView categoryName;
    TextView categoryNum;
    LinearLayout editLayout;
    ImageView editButton;
    ImageView deleteButton;
    ImageView dragHandle;

}
