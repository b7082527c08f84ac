package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.IndestryBean;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * Industry rows; the row whose name matches selectedIndustryName is drawn in red.
 */
class IndustryAdapter extends SimpleListAdapter<IndestryBean.TypesBean.DataListBean> {
    final IndustryFilterPopup popup;

    public IndustryAdapter(IndustryFilterPopup paramIndustryFilterPopup, Context paramContext, int paramInt, ArrayList<IndestryBean.TypesBean.DataListBean> paramArrayList) {
        super(paramContext, paramInt, paramArrayList);
        this.popup = paramIndustryFilterPopup;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, IndestryBean.TypesBean.DataListBean item) {
        // getIndustryName must not return null, or equals throws.
        if(item.getIndustryName().equals(this.popup.selectedIndustryName)) {
            holder.setTextWithColor(R.id.tv_item_filter, item.getIndustryName(), this.popup.activity.getResources().getColor(R.color.red));
        } else {
            holder.setTextWithColor(R.id.tv_item_filter, item.getIndustryName(), this.popup.activity.getResources().getColor(R.color.black));
        }
        holder.setClickListener(R.id.tv_item_filter, new IndustryClickListener(this, item, position));
    }
}
