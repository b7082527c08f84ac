package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.MoreIndustryBean;
import com.example.ui.R;

import java.util.List;

/**
 * Shows each category's icon and name in the MoreIndrstryActivity list.
 */
class IndustryAdapter extends SimpleListAdapter<MoreIndustryBean.TypesBean.DatalistBean> {
    final MoreIndrstryActivity activity;

    IndustryAdapter(MoreIndrstryActivity moreindrstryactivity, Context context, int i, List list) {
        super(context, i, list);
        activity = moreindrstryactivity;
    }


    @Override
    protected void convert(AdapterViewHolder adapterviewholder, int i, MoreIndustryBean.TypesBean.DatalistBean datailist_common) {
        // Binds the icon through the category image loader rather than as plain text.
        adapterviewholder.setProductCategoryImageUrl(R.id.image_top, datailist_common.getIconImageUrl());
        adapterviewholder.setText(R.id.top_name, datailist_common.getO2OBigCategroyName());
    }
}
