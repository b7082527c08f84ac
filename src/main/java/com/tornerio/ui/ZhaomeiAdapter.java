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
 * Binds rows for the ZhaomeiFragment list. The title line, address field and entrust button depend
 * on the fragment's resourceType.
 */
class ZhaomeiAdapter extends SimpleListAdapter {
    final MingqiResourceActivity.ZhaomeiFragment fragment;

    ZhaomeiAdapter(MingqiResourceActivity.ZhaomeiFragment zhaomeifragment, Context context, int i, List list) {
        super(context, i, list);
        fragment = zhaomeifragment;
    }


    @Override
    protected void convert(AdapterViewHolder adapterviewholder, int i, Object item) {
        ZhaoMeiCommonBean zhaomeicommondata = (ZhaoMeiCommonBean) item;
        // "666" rows show the product name and calorific value in 大卡, followed by the full
        // address.
        if (fragment.resourceType.equals("666")) {
            adapterviewholder.setText(R.id.item_detail_name,
                    (new StringBuilder(String.valueOf(zhaomeicommondata.getMaterialName()))).append("    ").
                            append(zhaomeicommondata.getProductname()).append("  ").append(zhaomeicommondata.getQnet()).append("大卡").toString());

            adapterviewholder.setText(R.id.item_detail_adress, zhaomeicommondata.getAddress());
        } else if (fragment.resourceType.equals("999")) {
            adapterviewholder.setText(R.id.item_detail_name,
                    (new StringBuilder(String.valueOf(zhaomeicommondata.getMaterialName()))).append("    ").
                            append(zhaomeicommondata.getEnterpriseName()).append("  ").append(zhaomeicommondata.getBrandName()).toString());

            adapterviewholder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
            adapterviewholder.setText(R.id.item_detail_btn, "委托");
            adapterviewholder.setText(R.id.item_detail_adress, zhaomeicommondata.getAreaName());
        } else if (fragment.resourceType.equals("777")) {
            adapterviewholder.setText(R.id.item_detail_name,
                    (new StringBuilder(String.valueOf(zhaomeicommondata.getMaterialName()))).append("    ").
                            append(zhaomeicommondata.getProductname()).toString());

            adapterviewholder.setText(R.id.item_detail_adress, zhaomeicommondata.getAddress());
        }
        adapterviewholder.setText(R.id.item_detail_weight,
                (new StringBuilder(String.valueOf(zhaomeicommondata.getNumber()))).append("吨").toString());

        // The int cast treats any price below 1 as zero, so such rows read "面议".
        if ((int) zhaomeicommondata.getPrice() == 0) {
            adapterviewholder.setText(R.id.item_detail_unit, "面议");
        } else {
            adapterviewholder.setText(R.id.item_detail_unit,
                    AppHelper.formatDecimal(zhaomeicommondata.getPrice()) + "元/吨");
        }

        // Shows only the date part. A create time of null throws.
        adapterviewholder.setText(R.id.item_detail_time, zhaomeicommondata.getCreateTime().split(" ")[0]);

        adapterviewholder.setClickListener(R.id.item_detail_layout,
                new ZhaomeiItemClickListener(this, zhaomeicommondata));
    }
}
