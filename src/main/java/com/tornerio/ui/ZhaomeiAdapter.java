/*
 * List adapter for ZhaomeiFragment that fills a resource row from a ZhaoMeiCommonBean, with the
 * name line, address field and entrust button chosen by the fragment's resourceType, and attaches
 * a ZhaomeiItemClickListener for the row's bean.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.List;

class ZhaomeiAdapter extends SimpleListAdapter {
    final MingqiResourceActivity.ZhaomeiFragment fragment;

    ZhaomeiAdapter(MingqiResourceActivity.ZhaomeiFragment zhaomeiFragment, Context context, int i, List list) {
        super(context, i, list);
        fragment = zhaomeiFragment;
    }


    @Override
    protected void convert(AdapterViewHolder holder, int i, Object item) {
        ZhaoMeiCommonBean resource = (ZhaoMeiCommonBean) item;
        // For "666" the name line adds product name and qnet followed by 大卡, and the address comes
        // from getAddress; for "777" it adds only the product name.
        if (fragment.resourceType.equals("666")) {
            holder.setText(R.id.item_detail_name,
                    (new StringBuilder(String.valueOf(resource.getMaterialName()))).append("    ").
                            append(resource.getProductname()).append("  ").append(resource.getQnet()).append("大卡").toString());

            holder.setText(R.id.item_detail_adress, resource.getAddress());
        } else if (fragment.resourceType.equals("999")) {
            holder.setText(R.id.item_detail_name,
                    (new StringBuilder(String.valueOf(resource.getMaterialName()))).append("    ").
                            append(resource.getEnterpriseName()).append("  ").append(resource.getBrandName()).toString());

            holder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
            holder.setText(R.id.item_detail_btn, "委托");
            holder.setText(R.id.item_detail_adress, resource.getAreaName());
        } else if (fragment.resourceType.equals("777")) {
            holder.setText(R.id.item_detail_name,
                    (new StringBuilder(String.valueOf(resource.getMaterialName()))).append("    ").
                            append(resource.getProductname()).toString());

            holder.setText(R.id.item_detail_adress, resource.getAddress());
        }
        holder.setText(R.id.item_detail_weight,
                (new StringBuilder(String.valueOf(resource.getNumber()))).append("吨").toString());

        // Casting to int truncates, so a price of 0.8 counts as zero and shows the 面议 label, while
        // a price of 12.5 is passed to AppHelper.formatDecimal.
        if ((int) resource.getPrice() == 0) {
            holder.setText(R.id.item_detail_unit, "面议");
        } else {
            holder.setText(R.id.item_detail_unit,
                    AppHelper.formatDecimal(resource.getPrice()) + "元/吨");
        }

        holder.setText(R.id.item_detail_time, resource.getCreateTime().split(" ")[0]);

        holder.setClickListener(R.id.item_detail_layout,
                new ZhaomeiItemClickListener(this, resource));
    }
}
