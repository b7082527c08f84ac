/*
 * Lists the line items of one order, one row per detail entry. getView inflates a row only when
 * none is recycled, caches its five views in an OrderDetailViewHolder stored as the view's tag,
 * and then fills image, name, price, spec and quantity from the entry at that position.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.OrderDetailResponse;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

	private Activity activity;
	private List<OrderDetailResponse.TypesEntity.OrderDetailsEntity> details;

	public OrderDetailAdapter(Activity activity, List<OrderDetailResponse.TypesEntity.OrderDetailsEntity> details) {
		this.activity = activity;
		this.details = details;
	}

	/**
	 * Returns null only when the list is null; any other position goes straight to List.get.
	 */
	public OrderDetailResponse.TypesEntity.OrderDetailsEntity getDetail(int position) {
		if (this.details != null) {
			return details.get(position);
		}
		return null;
	}

	public int getCount() {
		if (this.details != null)
			return details.size();
		return 0;
	}

	public Object getItem(int position) {
		return getDetail(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.order_management_main_layout_secitem, null);
			holder = new OrderDetailViewHolder(this);
			holder.image = ((ImageView) convertView.findViewById(R.id.order_management_main_layout_secitem_img));
			holder.titleText = ((TextView) convertView.findViewById(R.id.order_management_main_layout_secitem_title));
			holder.specText = ((TextView) convertView.findViewById(R.id.order_management_main_layout_secitem_property));
			holder.priceText = ((TextView) convertView.findViewById(R.id.order_management_main_layout_secitem_price));
			holder.quantityText = ((TextView) convertView.findViewById(R.id.order_management_main_layout_secitem_quantity));
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}
		OrderDetailResponse.TypesEntity.OrderDetailsEntity orderDetailsEntity = getDetail(position);
		// The image is loaded through ImageDisplayHelper, which also receives the screen width.
		ImageDisplayHelper.displayImage(orderDetailsEntity.getProductImage(), holder.image, AppHelper.getScreenWidth(activity));
		holder.titleText.setText( orderDetailsEntity.getProductName().trim());
		// A price of 12.5 shows as "￥12.5", formatted by String.valueOf without rounding.
		holder.priceText.setText("￥" + String.valueOf(orderDetailsEntity.getPrice()));
		// The spec follows a fixed label, or a fixed placeholder shows when the spec is null or
		// empty. "".equals returns false for null, so a null spec reaches the second test.
		if ((!"".equals(orderDetailsEntity.getProductSpec())) && (orderDetailsEntity.getProductSpec() != null)) {
			holder.specText.setText("规格 : " + orderDetailsEntity.getProductSpec());
		} else {
			holder.specText.setText("规格 : 无");
		}
		// A quantity of 3 shows as "x3".
		holder.quantityText.setText("x" + orderDetailsEntity.getNum());
		return convertView;
	}
}
