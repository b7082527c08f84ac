/*
 * Binds each DataListBean of DetailRelaseActivity into a release row with name, quantity, price,
 * date, area and a visible button. It attaches an EntrustClickListener to the row layout so a tap
 * opens the entrust form for that item.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.List;

 class EntrustAdapter extends SimpleListAdapter<DataListBean> {

	final DetailRelaseActivity activity;

	EntrustAdapter(DetailRelaseActivity activity, Context context,
			int dataItemId, List<DataListBean> dataList) {
		super(context, dataItemId, dataList);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int location, DataListBean itemValue) {
        holder.setText(R.id.item_detail_name, itemValue.getMaterialName() + "    " + itemValue.getBrandName() + "  " + itemValue.getEnterpriseName());
        holder.setText(R.id.item_detail_weight, itemValue.getNumber() + "吨");
        // Only the int part of the price decides: 0.5 casts to 0 and shows a fixed label, while
        // 1200.0 is formatted by AppHelper.formatDecimal and gets a per-ton suffix.
        holder.setText(R.id.item_detail_unit, (int) itemValue.getPrice() == 0 ? "面议" : AppHelper.formatDecimal(itemValue.getPrice()) + "元/吨");
        // Only the text of createTime before its first space is shown, e.g. the date part of a
        // date and time.
        holder.setText(R.id.item_detail_time, itemValue.getCreateTime().split(" ")[0]);
        holder.setText(R.id.item_detail_adress, itemValue.getAreaName());
        holder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
        holder.setText(R.id.item_detail_btn, "委托");
        // A new listener is built on every bind, so a recycled row always opens the item it now
        // shows.
        holder.setClickListener(R.id.item_detail_layout, new EntrustClickListener(this, itemValue));
	}
}
