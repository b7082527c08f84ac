/*
 * Binds industry rows for MonthFilterPopup into the tv_item_filter view with a single call that
 * sets text, text color and background. Each row gets an IndustryClickListener2 that carries the
 * row's bean and position.
 */
package com.tornerio.popup;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.IndestryBean;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * Industry list for MonthFilterPopup; a row is highlighted by comparing names with the popup's
 * selected name, not by position.
 */
class IndustryAdapter2 extends SimpleListAdapter<IndestryBean.TypesBean.DataListBean> {
    final MonthFilterPopup popup;

    @Override // com.tornerio.adapter.SimpleListAdapter
    protected void convert(AdapterViewHolder adapterViewHolder, int position, IndestryBean.TypesBean.DataListBean dataListBean) {
        // The row name is the receiver of equals, so a null selectedIndustryName on the popup
        // matches no row, and rows sharing a name would all show as selected.
        if (dataListBean.getIndustryName().equals(this.popup.selectedIndustryName)) {
            // A selected row gets white text on the orange rounded drawable; other rows get
            // text_content_bg text on corners_bg. Both colors are read from the popup's activity
            // resources.
            adapterViewHolder.setTextWithColorAndBackground(R.id.tv_item_filter, dataListBean.getIndustryName(), this.popup.activity.getResources().getColor(R.color.white), R.drawable.corners_btn_orange);
        } else {
            adapterViewHolder.setTextWithColorAndBackground(R.id.tv_item_filter, dataListBean.getIndustryName(), this.popup.activity.getResources().getColor(R.color.text_content_bg), R.drawable.corners_bg);
        }
        adapterViewHolder.setClickListener(R.id.tv_item_filter, new IndustryClickListener2(this, dataListBean, position));
    }

    /**
     * This constructor takes an ArrayList, whereas the area and category adapters accept any List.
     */
    public IndustryAdapter2(MonthFilterPopup popup, Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.popup = popup;
    }
}
