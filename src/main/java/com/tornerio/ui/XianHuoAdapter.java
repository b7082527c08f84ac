/*
 * Binds ZhaoMeiCommonBean rows for XianHuoFragment and lays out each row's title and address by
 * the fragment's type. Each row is wired to ResourceItemClickListener. Missing names are first
 * replaced with empty strings on the item itself, so joined text shows nothing in their place.
 * Weight, price and date are formatted the same way for every type.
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

class XianHuoAdapter extends SimpleListAdapter<ZhaoMeiCommonBean> {
    final XianHuoResourceActivity.XianHuoFragment fragment;

    XianHuoAdapter(XianHuoResourceActivity.XianHuoFragment fragment, Context context,
                   int layoutResId,
                   List<ZhaoMeiCommonBean> data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, ZhaoMeiCommonBean item) {
        if (com.galvanix.ichat.util.StringUtils.isEmpty(item.getMaterialName())) {
            item.setMaterialName("");
        }
        if (com.galvanix.ichat.util.StringUtils.isEmpty(item.getBrandName())) {
            item.setBrandName("");
        }
        if (com.galvanix.ichat.util.StringUtils.isEmpty(item.getEnterpriseName())) {
            item.setEnterpriseName("");
        }
        if (com.galvanix.ichat.util.StringUtils.isEmpty(item.getBrandName())) {
            item.setBrandName("");
        }

        // Type "666" appends the qnet value with its unit only when it is non-zero; for example,
        // qnet 5500 adds "5500大卡".
        if (fragment.type.equals("666")) {
            StringBuilder sb = new StringBuilder();
            sb.append(item.getMaterialName()).append("    ");
            sb.append(item.getProductname()).append("  ");
            sb.append(item.getQnet() == 0 ? "" : (item.getQnet() + "大卡"));
            holder.setText(R.id.item_detail_name, sb.toString());
            holder.setText(R.id.item_detail_adress, item.getAddress());
        } else if (fragment.type.equals("777")) {
            holder.setText(R.id.item_detail_name, item.getMaterialName() + "    " + item.getProductname());
            holder.setText(R.id.item_detail_adress, item.getAddress());
        } else {
            if (fragment.type.equals("888")) {
                holder.setText(R.id.item_detail_name, item.getMaterialName() + "    " + item.getBrandName() + "  " + item
                        .getEnterpriseName());
            } else {
                holder.setText(R.id.item_detail_name, item.getMaterialName() + "    " + item.getEnterpriseName() + "  " + item
                        .getBrandName());
            }

            holder.setVisibility(R.id.item_detail_btn, View.VISIBLE);

            holder.setText(R.id.item_detail_adress, item.getAreaName());
        }
        holder.setText(R.id.item_detail_btn, "委托");
        holder.setText(R.id.item_detail_weight, item.getNumber() + "吨");

        // The price is truncated to int for the zero test, so a price of 0.5 counts as zero and
        // shows "面议". Any other price is formatted by AppHelper.formatDecimal and followed by the
        // per-ton unit.
        holder.setText(R.id.item_detail_unit, (int)
                item.getPrice() == 0 ? "面议" : (AppHelper.formatDecimal(item.getPrice())
                + "元/吨"));
        // Only the part of createTime before the first space is shown; a value with no space is
        // shown whole.
        holder.setText(R.id.item_detail_time, item.getCreateTime().split(" ")[0]);
        holder.setClickListener(R.id.item_detail_layout, new ResourceItemClickListener(this, item));
    }
}
