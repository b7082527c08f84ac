/*
 * The span depends only on the position: position 0 gets 2 spans and every other position gets 1,
 * whatever the data.
 */
package com.tornerio.ui;

import android.support.v7.widget.GridLayoutManager;

/**
 * 首项占满两列，其余每项占一列
 */
class ProductBeltSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ProductBeltActivity activity;

    ProductBeltSpanSizeLookup(ProductBeltActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int i) {
        return i == 0 ? 2 : 1;
    }
}
