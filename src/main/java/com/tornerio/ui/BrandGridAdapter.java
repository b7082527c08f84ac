/*
 * Binds each brand item's logo URL into the iv_logo_brand image of a grid cell through the
 * SimpleListAdapter convert hook; no other field of the item is shown.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.SelectBottomItemIndustryBean;
import com.example.ui.R;

import java.util.List;

class BrandGridAdapter extends SimpleListAdapter<SelectBottomItemIndustryBean.TypesBean.BrandBean> {
    private final SelectBottomItemIndustryActivity activity;

    BrandGridAdapter(SelectBottomItemIndustryActivity Activity, Context context, int itemViewResourceId, List<SelectBottomItemIndustryBean.TypesBean.BrandBean> objects) {
        super(context, itemViewResourceId, objects);
        this.activity = Activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, SelectBottomItemIndustryBean.TypesBean.BrandBean item) {
        // Any exception while setting the logo is printed and caught, so one bad item leaves its
        // cell without an image and the rest of the grid still draws.
        try {
            holder.setImageUrl(R.id.iv_logo_brand, item.getBrandlogo());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
