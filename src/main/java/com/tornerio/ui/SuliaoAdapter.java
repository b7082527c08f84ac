package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.List;

/**
 * Binds bulk material rows for the SuliaoFragment list and always shows the entrust button.
 */
class SuliaoAdapter extends SimpleListAdapter {
    final MingqiResourceActivity.SuliaoFragment fragment;

    SuliaoAdapter(MingqiResourceActivity.SuliaoFragment sulaiotypefragment, Context context, int i, List list) {
        super(context, i, list);
        fragment = sulaiotypefragment;
    }


    @Override
    protected void convert(AdapterViewHolder adapterviewholder, int i, Object item) {
        ZhaoMeiCommonBean zhaomeicommondata = (ZhaoMeiCommonBean) item;

        adapterviewholder.setText(R.id.item_detail_name, zhaomeicommondata.getMaterialName() + "    "
                + zhaomeicommondata.getBrandName() + "  "
                + zhaomeicommondata.getEnterpriseName());
        adapterviewholder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
        adapterviewholder.setText(R.id.item_detail_btn, "委托");

        // The price is truncated to int before the test, so any price below 1, such as 0.5, is
        // shown as negotiable rather than as a number.
        if ((int) zhaomeicommondata.getPrice() == 0) {
            adapterviewholder.setText(R.id.item_detail_unit, "面议");
        } else {
            adapterviewholder.setText(R.id.item_detail_unit,
                    AppHelper.formatDecimal(zhaomeicommondata.getPrice()) + "元/吨");
        }

        // Keeps only the text before the first space, so "2020-01-01 10:00" shows as the date
        // part. A null create time throws here.
        adapterviewholder.setText(R.id.item_detail_time, zhaomeicommondata.getCreateTime().split(" ")[0]);
        adapterviewholder.setText(R.id.item_detail_weight, zhaomeicommondata.getNumber() + "/吨");
        adapterviewholder.setText(R.id.item_detail_adress, zhaomeicommondata.getAreaName());

        adapterviewholder.setClickListener(R.id.item_detail_layout,
                new SuliaoItemClickListener(this, zhaomeicommondata));
    }
}
