/*
 * Handles a tap on one industry row: records the entry and its name as the popup's selection,
 * tells the optional PositionSelectedListener the picked position, and closes the popup, whose
 * dismiss hands the choice to the host activity.
 */
package com.tornerio.popup;

import android.view.View;

import com.tornerio.bean.IndestryBean;

class IndustryClickListener implements View.OnClickListener {
    final IndustryAdapter adapter;
    final IndestryBean.TypesBean.DataListBean industry;
    final int position;

    IndustryClickListener(IndustryAdapter adapter, IndestryBean.TypesBean.DataListBean industry, int position) {
        this.adapter = adapter;
        this.industry = industry;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.notifyDataSetChanged();
        this.adapter.popup.selectedIndustryName = this.industry.getIndustryName();
        this.adapter.popup.selectedIndustry = this.industry;

        // callback may be null, so it is only invoked when set.
        if (this.adapter.popup.callback != null) {
            this.adapter.popup.callback.onPositionSelected(position);
        }

        adapter.popup.dismiss();
    }
}
