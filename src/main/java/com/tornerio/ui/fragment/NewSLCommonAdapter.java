/*
 * Binds one row for each data entry of a ComSlStorkBean page. It sets the company and material
 * name, an "entrust" button, the price per ton, the date, the quantity and the address. Taps on
 * the row layout go to EntrustCaigouClickListener together with the row's item.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.ComSlStorkBean;
import com.example.ui.R;

import java.util.List;

class NewSLCommonAdapter extends SimpleListAdapter<ComSlStorkBean.TypesBean.DataListBean> {
    final NewSLCommonFragment fragment;

    public NewSLCommonAdapter(NewSLCommonFragment fragment, Context context, int layout, List<ComSlStorkBean.TypesBean
            .DataListBean> dataList) {
        super(context, layout, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(AdapterViewHolder holder, int position, ComSlStorkBean.TypesBean.DataListBean item) {
        // The enterprise and material names are joined with two spaces.
        holder.setText(R.id.item_detail_name, item.getEnterpriseName() + "  " + item.getMaterialName());
        // The button is made visible on every bind, so it shows for every row whatever its state
        // was before.
        holder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
        holder.setText(R.id.item_detail_btn, "委托");
        holder.setText(R.id.item_detail_unit, item.getPrice() + "元/吨");
        // Only the part of createTime before the first space is shown, which is the date part.
        holder.setText(R.id.item_detail_time, item.getCreateTime().split(" ")[0]);
        holder.setText(R.id.item_detail_weight, item.getNumber() + "/吨");
        holder.setText(R.id.item_detail_adress, item.getAddress());
        // A new listener is created on each bind so that it holds this row's item.
        holder.setClickListener(R.id.item_detail_layout, new EntrustCaigouClickListener(this, item));
    }

}
