/*
 * Caches a category group row's name label, arrow icon and background layout in the row's tag for
 * reuse.
 */
package com.tornerio.popup;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupViewHolder {
    final CompanyProductCategoryPopup popup;

    GroupViewHolder(CompanyProductCategoryPopup popup) {
        this.popup = popup;
    }
    TextView nameView;
    ImageView iconView;
    RelativeLayout background;
}
