/*
 * Binds release items into rows of material and product name, quantity, price, date and place. It
 * attaches a ReleaseAddressClickListener so a tap opens that item's detail page.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

 class ReleaseAddressAdapter extends
		SimpleListAdapter<DataListBean> {

	final DetailRelaseActivity activity;

	ReleaseAddressAdapter(DetailRelaseActivity activity,
			Context context, int layoutItemId, List<DataListBean> dataList) {
		super(context, layoutItemId, dataList);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int location, DataListBean itemValue) {
        holder.setText(R.id.item_detail_name, itemValue.getMaterialName() + "    " + itemValue.getProductname());
        holder.setText(R.id.item_detail_weight, itemValue.getNumber() + "吨");
        // A price whose int part is 0, e.g. 0.7, shows the fixed label, and any other price is
        // formatted by AppHelper.formatDecimal with a per-ton suffix.
        holder.setText(R.id.item_detail_unit, (int) itemValue.getPrice() == 0 ? "面议" : AppHelper.formatDecimal(itemValue.getPrice()) + "元/吨");
        // Takes the date part of createTime, the text before its first space.
        holder.setText(R.id.item_detail_time, itemValue.getCreateTime().split(" ")[0]);
        // Uses the address when StringUtils.isNotEmpty reports it has text, and otherwise falls
        // back to the area name.
        holder.setText(R.id.item_detail_adress, StringUtils.isNotEmpty(itemValue.getAddress()) ? itemValue.getAddress() : itemValue.getAreaName());
        holder.setClickListener(R.id.item_detail_layout, new ReleaseAddressClickListener(this, itemValue));
	}
}
