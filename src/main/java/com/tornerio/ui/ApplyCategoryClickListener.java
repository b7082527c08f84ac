/*
 * Marks a category row in ElectronicsApplyAdapter as chosen: it highlights the tapped view, stores
 * the position as the activity's currentIndex, redraws the list through notifyDataSetChanged, and
 * then asks the activity to show that category.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.ApplyBean;
import com.example.ui.R;

class ApplyCategoryClickListener implements View.OnClickListener {
    final ElectronicsApplyAdapter adapter;
    final int position;
    final ApplyBean bean;

    ApplyCategoryClickListener(ElectronicsApplyAdapter adapter, int position, ApplyBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.mymultilist_layout_color));
        adapter.activity.currentIndex = position;
        adapter.notifyDataSetChanged();
        adapter.activity.showCategory(bean.getCategoryID());
    }
}
