/*
 * Fills one product row of the industry screen's list from a datalist item through the
 * SimpleListAdapter convert hook: image, name, Col1 and Col2 texts, price, T_Name and distance.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.SelectBottomItemIndustryBean;
import com.example.ui.R;

import java.util.List;

class DatalistProductAdapter extends SimpleListAdapter<SelectBottomItemIndustryBean.TypesBean.DatalistBean> {
    private final SelectBottomItemIndustryActivity activity;

    DatalistProductAdapter(SelectBottomItemIndustryActivity Activity, Context context, int itemViewResourceId, List<SelectBottomItemIndustryBean.TypesBean.DatalistBean> objects) {
        super(context, itemViewResourceId, objects);
        this.activity = Activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, SelectBottomItemIndustryBean.TypesBean.DatalistBean item) {
        // Image errors are printed and caught so the text fields below are still set.
        try {
            holder.setImageUrl(R.id.iv_sign, item.getProductImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_describe, item.getProductName());
        holder.setText(R.id.tv_material, item.getCol1());
        holder.setText(R.id.tv_dress, item.getCol2());

        // The price is turned into text and a trailing ".0" is cut, so 12.0 shows as ￥12 while
        // 12.5 stays ￥12.5.
        String money = String.valueOf(item.getPrice());
        if (money.endsWith(".0")) {
            holder.setText(R.id.tv_money, "￥" + money.substring(0, money.indexOf(".")));
        } else {
            holder.setText(R.id.tv_money, "￥" + money);
        }
        holder.setText(R.id.tv_place, item.getT_Name());
        // A null distance writes an empty string instead of the text "nullkm".
        if (item.getDistance() != null) {
            holder.setText(R.id.tv_distance, item.getDistance() + "km");
        } else {
            holder.setText(R.id.tv_distance, "");
        }


    }
}
