/*
 * List adapter for SuliaoFragment that fills each resource row with names, price, date, quantity
 * and area from a ZhaoMeiCommonBean, and gives the row a click listener holding that bean.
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

class SuliaoAdapter extends SimpleListAdapter {
    final MingqiResourceActivity.SuliaoFragment fragment;

    SuliaoAdapter(MingqiResourceActivity.SuliaoFragment suliaoFragment, Context context, int i, List list) {
        super(context, i, list);
        fragment = suliaoFragment;
    }


    @Override
    protected void convert(AdapterViewHolder holder, int i, Object item) {
        ZhaoMeiCommonBean resource = (ZhaoMeiCommonBean) item;

        holder.setText(R.id.item_detail_name, resource.getMaterialName() + "    "
                + resource.getBrandName() + "  "
                + resource.getEnterpriseName());
        holder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
        holder.setText(R.id.item_detail_btn, "委托");

        // The price is cast to int before the test, so any price below 1, such as 0.8, shows the
        // fixed 面议 label instead of a formatted price.
        if ((int) resource.getPrice() == 0) {
            holder.setText(R.id.item_detail_unit, "面议");
        } else {
            holder.setText(R.id.item_detail_unit,
                    AppHelper.formatDecimal(resource.getPrice()) + "元/吨");
        }

        // Only the text before the first space of createTime is shown, e.g. "A B" shows "A"; a
        // value without a space is shown whole.
        holder.setText(R.id.item_detail_time, resource.getCreateTime().split(" ")[0]);
        holder.setText(R.id.item_detail_weight, resource.getNumber() + "/吨");
        holder.setText(R.id.item_detail_adress, resource.getAreaName());

        holder.setClickListener(R.id.item_detail_layout,
                new SuliaoItemClickListener(this, resource));
    }
}
