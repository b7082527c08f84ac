/*
 * Binds a product to a full list row: image, name, the two extra text columns, a price with a
 * currency sign, the place name, and a distance in kilometres or a blank when none is given.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.IndustryProductBean;
import com.example.ui.R;

import java.util.List;

/**
 * SimpleListAdapter for main product list items.
 */
class ProductListAdapter extends SimpleListAdapter<IndustryProductBean.TypesBean.DatalistBean> {

    final HotProductActivity activity;

    ProductListAdapter(HotProductActivity activity, Context context, int layoutId, List dataList) {
        super(context, layoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int pos, IndustryProductBean.TypesBean.DatalistBean item) {
        holder.setImageUrl(R.id.iv_sign, item.getProductImage());
        holder.setText(R.id.tv_describe, item.getProductName());
        holder.setText(R.id.tv_material, item.getCol1());
        holder.setText(R.id.tv_dress, item.getCol2());
        String priceStr = String.valueOf(item.getPrice());
        // Whole prices drop their trailing .0, so 12.0 shows as ￥12 while 12.5 stays ￥12.5; the
        // cut is made at the first dot, which is the decimal point in the String.valueOf text.
        if (priceStr.endsWith(".0")) {
            holder.setText(R.id.tv_money, ("￥" + priceStr.substring(0, priceStr.indexOf("."))));
        } else {
            holder.setText(R.id.tv_money, ("￥" + priceStr));
        }
        holder.setText(R.id.tv_place, item.getT_Name());
        if (item.getDistance() != null) {
            holder.setText(R.id.tv_distance, (item.getDistance().toString() + "km"));
        } else {
            holder.setText(R.id.tv_distance, "");
        }
    }
}
