/*
 * Lists order search results with the same row layout as OrderListAdapter, but it always shows a
 * status label. Rows are inflated once, and their views are cached in an OrderSearchViewHolder set
 * as the tag. Each bind then rewrites all five views from the order at that position.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.bean.OrderSearchListResphone;
import com.tornerio.utils.Logger;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;

import java.util.List;

public class OrderSearchAdapter extends BaseAdapter {

	private Context context;
	private List<OrderSearchListResphone.TypesEntity.OrderListEntity> orders;
	private LayoutInflater inflater;

	/**
	 * orders must be non-null, because getCount and getOrder use it without a check.
	 */
	public OrderSearchAdapter(Context context, List<OrderSearchListResphone.TypesEntity.OrderListEntity> orders) {
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Any position, in range or not, goes straight to List.get.
	 */
	public OrderSearchListResphone.TypesEntity.OrderListEntity getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	/**
	 * Every row reports the same id, 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderSearchViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated without a parent, so the list supplies its layout parameters.
			convertView = inflater.inflate(R.layout.order_management_main_layout_item, null);
			viewHolder = new OrderSearchViewHolder(this);
			viewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.product_ordernumder);
			viewHolder.iconImage = (SoleImageView) convertView.findViewById(R.id.product_icon);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.sh_name);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.product_time);
			viewHolder.resultText = (TextView) convertView.findViewById(R.id.order_management_main_layout_result);
			convertView.setTag(viewHolder);
		} else {

			// 得到ViewHolder
			viewHolder = (OrderSearchViewHolder) convertView.getTag();
		}

		OrderSearchListResphone.TypesEntity.OrderListEntity order = getOrder(position);
		viewHolder.orderNumberText.setText(order.getOrderId());
		viewHolder.iconImage.setImageUrl(order.getProductImages());
		viewHolder.nameText.setText(order.getUserName());
		viewHolder.timeText.setText(order.getOrderTime());
		// Logs the raw status on each bind.
		Logger.info("msg", ">>>>>>>>>status==" + order.getOrderStatus());
		// Made visible for every row. An unlisted status, such as 6, shows empty text.
		viewHolder.resultText.setVisibility(View.VISIBLE);
		// Each known code, -1, 0, 1, 2, 3, 4, 5 and 7, maps to one fixed label. Because every
		// branch sets the text, a recycled row never keeps an old label.
		if (order.getOrderStatus() == -1) {
			viewHolder.resultText.setText("已关闭");
		} else if (order.getOrderStatus() == 3) {
			viewHolder.resultText.setText("已完成");
		} else if (order.getOrderStatus() == 1) {
			viewHolder.resultText.setText("待发货");
		} else if(order.getOrderStatus() == 0){
			viewHolder.resultText.setText("待付款");
		} else if (order.getOrderStatus() == 2) {
			viewHolder.resultText.setText("已发货");
		} else if (order.getOrderStatus() == 4) {
			viewHolder.resultText.setText("退款中");
		} else if (order.getOrderStatus() == 5) {
			viewHolder.resultText.setText("维权中");
		} else if (order.getOrderStatus() == 7) {
			viewHolder.resultText.setText("申请退款");
		} else {
			viewHolder.resultText.setText("");
		}

		return convertView;
	}
}
