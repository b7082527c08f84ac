/*
 * Shows a list of orders, one row per order with order number, product image, user name and time.
 * Rows are inflated once, and their views are cached in an OrderListViewHolder set as the tag. The
 * result text becomes visible and shows a refund status only when the order type passed to the
 * constructor is 3.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.bean.OrderListResphone;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {
	private List<OrderListResphone.TypesEntity.OrderListEntity> orders;
	private Activity activity;
	/**
	 * Holds the holder of the row most recently built; getView reassigns it on every call.
	 */
	OrderListViewHolder holder = null;
	private LayoutInflater inflater;
	private int orderType = 0;
	private Map<String, String> filterMap = null;
	private Handler handler;
	private int mode = 0;

	/**
	 * A null list is not stored, so orders stays null and getCount returns 0.
	 */
	public OrderListAdapter(Activity activity, List<OrderListResphone.TypesEntity.OrderListEntity> orders, int type, Handler handler) {
		this.activity = activity;
		this.orderType = type;
		this.handler = handler;
		inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		if (orders != null) {
			this.orders = orders;
		}
	}

	/**
	 * Returns null for an empty list; otherwise the position goes straight to List.get.
	 */
	public OrderListResphone.TypesEntity.OrderListEntity getOrder(int position) {
		if (this.orders.size() > 0) {
			return orders.get(position);
		}
		return null;

	}

	public int getCount() {
		if (this.orders != null)
			return orders.size();
		return 0;
	}

	public Object getItem(int position) {
		return getOrder(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_management_main_layout_item, null);
			holder = new OrderListViewHolder(this);
			holder.orderNumberText = (TextView) convertView.findViewById(R.id.product_ordernumder);
			holder.iconImage = (SoleImageView) convertView.findViewById(R.id.product_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.sh_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.product_time);
			holder.resultText = (TextView) convertView.findViewById(R.id.order_management_main_layout_result);
			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}
		OrderListResphone.TypesEntity.OrderListEntity order = getOrder(position);
		// These four fields are rewritten on every bind. The result text is touched only for order
		// type 3, so for other types it keeps the layout's own visibility and text.
		holder.iconImage.setImageUrl(order.getProductImages());
		holder.orderNumberText.setText(order.getOrderId());
		holder.nameText.setText(order.getUserName());
		holder.timeText.setText(order.getOrderTime());
		// Status 7 starts a refund, 4 means refunding and -1 means refund refused. Any other
		// status clears the text left by the recycled view.
		if (orderType == 3) {
			holder.resultText.setVisibility(View.VISIBLE);
			// A status that isNotEmpty rejects leaves the result text as the recycled row had it.
			if (StringUtils.isNotEmpty(order.getOrderStatus())) {
				if (order.getOrderStatus() == 7) {
					holder.resultText.setText("发起退款");
				} else if (order.getOrderStatus() == 4) {
					holder.resultText.setText("退款中");
				} else if (order.getOrderStatus() == -1) {
					holder.resultText.setText("不同意退款");
				} else {
					holder.resultText.setText("");
				}
			}
		}
		return convertView;
	}
}
