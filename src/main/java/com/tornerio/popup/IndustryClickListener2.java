/*
 * Handles an industry tap in MonthFilterPopup: it stores the bean as the popup's selectedIndustry,
 * reports the position to the popup's callback if one is set, and then dismisses the popup.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.IndestryBean;

class IndustryClickListener2 implements View.OnClickListener {
    final IndustryAdapter2 adapter;
    final IndestryBean.TypesBean.DataListBean bean;
    final int position;

    IndustryClickListener2(IndustryAdapter2 adapter, IndestryBean.TypesBean.DataListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The redraw is requested before selectedIndustry changes, and IndustryAdapter2 highlights
        // by the popup's selectedIndustryName, which this listener does not write.
        this.adapter.notifyDataSetChanged();
        this.adapter.popup.selectedIndustry = this.bean;
        if (this.adapter.popup.callback != null) {
            this.adapter.popup.callback.onFilterSelected(position);
        }
        this.adapter.popup.dismiss();
    }
}
