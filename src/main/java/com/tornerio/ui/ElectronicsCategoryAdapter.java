/*
 * Renders each electronics category as a list cell that shows its name and an image loaded from
 * the category's image URL.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ElectronicsBean;
import com.example.ui.R;

import java.util.List;

class ElectronicsCategoryAdapter extends SimpleListAdapter<ElectronicsBean.TypesBean.DataListBean> {
    final ElectronicsActivity activity;
    ElectronicsCategoryAdapter(ElectronicsActivity activity, Context context, int layoutListItemId,List list) {
        super(context, layoutListItemId,list);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int pos, ElectronicsBean.TypesBean.DataListBean item) {
        // Both views are set on every bind, so a reused cell shows the new category's name and
        // image.
        holder.setText(R.id.tv_name, item.getCategoryName());
        holder.setImageUrl(R.id.iv_logo, item.getCategoryImg());
    }
}
