/*
 * Handles a first-level category tap: it stores the position in AppState and on the popup, sets
 * the popup's industry id and name, redraws the list and loads that category's children.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.CategoryBean;
import com.tornerio.utils.AppState;

class CategoryClickListener implements View.OnClickListener {


    final CategoryAdapter adapter;
    final int position;
    final CategoryBean bean;

    CategoryClickListener(CategoryAdapter adapter, int position, CategoryBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppState.selectedCategoryPosition = position;
        this.adapter.popup.selectedIndex = position;
        // Resetting the sub index to 0 highlights the first child once loadSubCategories rebinds,
        // while subIndustryId keeps any earlier value until a child is tapped.
        this.adapter.popup.selectedSubIndex = 0;
        this.adapter.popup.industryId = String.valueOf(this.bean.getIndustryId());
        this.adapter.popup.industryName = this.bean.getIndustryName();
        this.adapter.notifyDataSetInvalidated();

        // The id is passed as a String because the query takes the parent id as text.
        this.adapter.popup.loadSubCategories(String.valueOf(this.bean.getIndustryId()));
    }
}
