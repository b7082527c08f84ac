/*
 * Binds release items into rows as EntrustAdapter does, but it puts the enterprise name before the
 * brand, blanks empty name fields and routes taps through EntrustSafeClickListener.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

 class EntrustSafeAdapter extends SimpleListAdapter<DataListBean> {

	final DetailRelaseActivity activity;

	EntrustSafeAdapter(DetailRelaseActivity activity, Context context,
			int dataItemId, List<DataListBean> dataList) {
		super(context, dataItemId, dataList);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int location, DataListBean itemValue) {

		// The button is made visible on every bind, so a reused row view shows it too.
		holder.setVisibility(R.id.item_detail_btn, View.VISIBLE);
		holder.setText(R.id.item_detail_btn, "委托");

		// Fields that StringUtils.isEmpty reports as empty are set to "" on the bean itself, so
		// the change stays on the list item after binding and also travels with it when clicked.
		if (StringUtils.isEmpty(itemValue.getMaterialName())) {
			itemValue.setMaterialName("");
		}

		if (StringUtils.isEmpty(itemValue.getEnterpriseName())) {
			itemValue.setEnterpriseName("");
		}

		if (StringUtils.isEmpty(itemValue.getBrandName())) {
			itemValue.setBrandName("");
		}

		holder.setText(R.id.item_detail_name, itemValue.getMaterialName() + "    " + itemValue.getEnterpriseName() + "  " + itemValue.getBrandName());
		holder.setText(R.id.item_detail_weight, itemValue.getNumber() + "吨");
		// Only the int part of the price decides: 0.9 casts to 0 and gets the fixed label, while
		// 850.5 is formatted with AppHelper.formatDecimal plus a per-ton suffix.
		holder.setText(R.id.item_detail_unit, (int) itemValue.getPrice() == 0 ? "面议" : AppHelper.formatDecimal(itemValue.getPrice()) + "元/吨");
		// Keeps the text before the first space of createTime, the date part of a date and time
		// value.
		holder.setText(R.id.item_detail_time, itemValue.getCreateTime().split(" ")[0]);
		holder.setText(R.id.item_detail_adress, itemValue.getAreaName());
		holder.setClickListener(R.id.item_detail_layout, new EntrustSafeClickListener(this, itemValue));
	}
}
