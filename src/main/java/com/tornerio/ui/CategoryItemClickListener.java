/*
 * Switches CategorySeleteActivity to another top-level category when a cell is tapped.
 */
package com.tornerio.ui;

import android.view.View;

class CategoryItemClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryItemClickListener(CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the cell that is already selected does nothing, so its loaded sub-categories
        // stay.
        if (adapter.activity.selectedIndex != position) {
            adapter.activity.selectedIndex = position;
            // All four level positions go back to -1, and the content views, sub-categories and
            // belong ids are cleared before loading. This means nothing from the previous category
            // remains on screen or in the selection.
            adapter.activity.firstPosition = -1;
            adapter.activity.secondPosition = -1;
            adapter.activity.threePosition = -1;
            adapter.activity.fourPosition = -1;
            adapter.activity.contentLayout.removeAllViews();
            adapter.activity.subCategories.clear();
            adapter.activity.belongIds.clear();
            adapter.activity.loadSubCategories(position);
        }
    }
}
