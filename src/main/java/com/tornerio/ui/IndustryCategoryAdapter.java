/*
 * Binds an industry category item to a list row in the layout given to the constructor, loading
 * the category image into image_top through the holder's loadFallbackImage and setting the
 * category name as the row label.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.response.NewProductIndexResponse;
import com.example.ui.R;

import java.util.List;

/**
 * SimpleListAdapter for industry category items.
 */
class IndustryCategoryAdapter extends SimpleListAdapter<NewProductIndexResponse.TypesBean.IndustryBean> {

    final HomeFindProductFragment fragment;

    public IndustryCategoryAdapter(HomeFindProductFragment fragment, Context context, int layoutId, List dataList) {
        super(context, layoutId, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int pos, NewProductIndexResponse.TypesBean.IndustryBean item) {
        holder.loadFallbackImage(R.id.image_top, item.getCategoryimg());
        holder.setText(R.id.top_name, item.getCategoryname());
    }
}
