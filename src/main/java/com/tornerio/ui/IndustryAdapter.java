/*
 * List adapter for MoreIndrstryActivity that binds each industry category to a row: its icon URL
 * goes into image_top and its name into top_name.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.MoreIndustryBean;
import com.example.ui.R;

import java.util.List;

class IndustryAdapter extends SimpleListAdapter<MoreIndustryBean.TypesBean.DatalistBean> {
    final MoreIndrstryActivity activity;

    IndustryAdapter(MoreIndrstryActivity activity, Context context, int itemLayoutResId, List list) {
        super(context, itemLayoutResId, list);
        this.activity = activity;
    }


    @Override
    protected void convert(AdapterViewHolder holder, int position, MoreIndustryBean.TypesBean.DatalistBean item) {
        // The holder receives only the URL from the bean, so loading the image is left to it.
        holder.setProductCategoryImageUrl(R.id.image_top, item.getIconImageUrl());
        holder.setText(R.id.top_name, item.getO2OBigCategroyName());
    }
}
