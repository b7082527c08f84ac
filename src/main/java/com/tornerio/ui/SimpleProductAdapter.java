/*
 * Binds a product to a compact row with its image, name, price and place name; unlike
 * ProductListAdapter it shows no extra columns or distance.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.IndustryProductBean;
import com.example.ui.R;

import java.util.List;

/**
 * SimpleListAdapter for compact product items.
 */
class SimpleProductAdapter extends SimpleListAdapter<IndustryProductBean.TypesBean.DatalistBean> {

    final HotProductActivity activity;

    SimpleProductAdapter(HotProductActivity activity, Context context, int layoutId, List dataList) {
        super(context, layoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int pos, IndustryProductBean.TypesBean.DatalistBean item) {
        holder.setImageUrl(R.id.siv_sign, item.getProductImage());
        holder.setText(R.id.tv_des, item.getProductName());
        String priceStr = String.valueOf(item.getPrice());
        // Prices that print with a trailing .0 lose it, so 8.0 becomes ￥8 and 8.25 stays ￥8.25;
        // the cut is made at the first dot, which is the decimal point in the String.valueOf text.
        if (priceStr.endsWith(".0")) {
            holder.setText(R.id.tv_money, ("￥" + priceStr.substring(0, priceStr.indexOf("."))));
        } else {
            holder.setText(R.id.tv_money, ("￥" + priceStr));
        }
        holder.setText(R.id.tv_place, item.getT_Name());
    }
}
