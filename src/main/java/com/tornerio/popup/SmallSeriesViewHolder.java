/*
 * Caches the name label of a small-series grid cell, kept in the cell's tag.
 */
package com.tornerio.popup;

import android.widget.TextView;

class SmallSeriesViewHolder {
    final CompanyProductCategoryPopup popup;

    SmallSeriesViewHolder(CompanyProductCategoryPopup popup) {
        this.popup = popup;
    }
    TextView nameView;
}
