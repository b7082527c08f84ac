/*
 * Completes a category pick: it records the tapped child's position in AppState and on the popup,
 * stores its id and name, and then dismisses the popup, which reports the choice to the host.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.CategoryBean;
import com.tornerio.utils.AppState;

class SubCategoryClickListener implements View.OnClickListener {
    final SubCategoryAdapter adapter;
    final int position;
    final CategoryBean bean;

    SubCategoryClickListener(SubCategoryAdapter adapter, int position, CategoryBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppState.selectedSubPosition = position;
        this.adapter.popup.selectedSubIndex = position;
        this.adapter.popup.subIndustryId = String.valueOf(this.bean.getIndustryId());
        this.adapter.popup.subIndustryName = this.bean.getIndustryName();
        // The child id and name must be set before this call, because dismiss passes them to
        // setIndustryFilter after closing.
        this.adapter.popup.dismiss();
    }
}
