/*
 * Binds each industry of IndustryFilterPopup as its name, red when it equals the popup's
 * selectedIndustryName and black otherwise, and gives the row an IndustryClickListener holding the
 * entry and its position. Matching is by name, so a null selectedIndustryName highlights none and
 * entries sharing a name highlight together.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.IndestryBean;
import com.example.ui.R;

import java.util.ArrayList;

class IndustryAdapter extends SimpleListAdapter<IndestryBean.TypesBean.DataListBean> {
    final IndustryFilterPopup popup;

    public IndustryAdapter(IndustryFilterPopup popup, Context context, int resource, ArrayList<IndestryBean.TypesBean.DataListBean> items) {
        super(context, resource, items);
        this.popup = popup;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, IndestryBean.TypesBean.DataListBean item) {
        if(item.getIndustryName().equals(this.popup.selectedIndustryName)) {
            holder.setTextWithColor(R.id.tv_item_filter, item.getIndustryName(), this.popup.activity.getResources().getColor(R.color.red));
        } else {
            holder.setTextWithColor(R.id.tv_item_filter, item.getIndustryName(), this.popup.activity.getResources().getColor(R.color.black));
        }
        holder.setClickListener(R.id.tv_item_filter, new IndustryClickListener(this, item, position));
    }
}
