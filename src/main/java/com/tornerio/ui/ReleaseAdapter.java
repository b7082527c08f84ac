/*
 * Binds release items into rows of name, quantity, price, date and address. It attaches a
 * ReleaseItemClickListener to each row, which opens the item's detail page.
 */
package com.tornerio.ui;

import android.content.Context;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CompanyReleaseBean.DataListBean;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.List;

 class ReleaseAdapter extends SimpleListAdapter<DataListBean> {

	final DetailRelaseActivity activity;

	ReleaseAdapter(DetailRelaseActivity activity, Context context,
			int layoutItemId, List<DataListBean> dataList) {
		super(context, layoutItemId, dataList);
		this.activity = activity;
	}

	@Override
	protected void convert(AdapterViewHolder holder, int location,
			DataListBean itemValue) {

		// The name joins material and product name and adds the Qnet value with its unit only when
		// Qnet is nonzero; e.g. 5500 is appended after two spaces, while 0 adds nothing.
		holder.setText(
				R.id.item_detail_name,
				itemValue.getMaterialName() + "    " + itemValue.getProductname()
						+ "  "
						+ (itemValue.getQnet() == 0 ? "" : itemValue.getQnet()
								+ "大卡"));
		// The quantity here is followed by "/吨", unlike the other release adapters, which append
		// "吨" alone.
		holder.setText(R.id.item_detail_weight, itemValue.getNumber() + "/吨");
		// Only the int part of the price decides: 0.3 casts to 0 and shows the fixed label, while
		// 600.0 is formatted with AppHelper.formatDecimal and a per-ton suffix.
		holder.setText(
				R.id.item_detail_unit,
				(int) itemValue.getPrice() == 0 ? "面议"
						: AppHelper.formatDecimal(itemValue.getPrice()) + "元/吨");
		// Shows only the text before the first space of createTime.
		holder.setText(R.id.item_detail_time,
				itemValue.getCreateTime().split(" ")[0]);
		holder.setText(R.id.item_detail_adress, itemValue.getAddress());
		holder.setClickListener(R.id.item_detail_layout,
				new ReleaseItemClickListener(this, itemValue));
	}
}
