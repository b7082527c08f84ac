package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

/**
 * Applies one page of order results to the fragment. Page 1 replaces the list and later pages
 * append to it.
 */
class OrderListCallback extends HttpCallback {
	final CompleteFragment fragment;

	OrderListCallback(CompleteFragment completefragment) {
		super(OrderListResphone.class);
		fragment = completefragment;
	}

	public void handleOrderList(OrderListResphone orderlistresphone) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		// An empty response hides the list only on page 1; on later pages it just falls through so
		// load-more gets disabled.
		if (orderlistresphone == null || orderlistresphone.getTypes() == null
				|| (orderlistresphone.getTypes().getOrderList() == null)
				|| (orderlistresphone.getTypes().getOrderList().size() <= 0)) {
			if (fragment.pageIndex == 1) {
				fragment.refreshListView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				return;
			}
		} else {
			fragment.pageOrders = orderlistresphone.getTypes().getOrderList();
			if (fragment.pageOrders != null && fragment.pageOrders.size() > 0) {
				// Page 1 clears the old orders before new ones are added, so a refresh does not
				// duplicate items.
				if (fragment.pageIndex == 1 && fragment.orderList != null) {
					fragment.orderList.clear();
				}
				if (fragment.orderAdapter != null) {
					fragment.orderAdapter.notifyDataSetChanged();
				} else {
					fragment.orderAdapter = new OrderListAdapter(fragment.getActivity(),
							fragment.orderList, 1, fragment.handler);
					fragment.orderListView.setAdapter(fragment.orderAdapter);
					fragment.orderAdapter.notifyDataSetChanged();
				}
			}
			fragment.refreshListView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			// This fails if orderList is null, even though orderList is null-checked elsewhere.
			fragment.orderList.addAll(fragment.pageOrders);
			if (fragment.orderList != null && fragment.orderList.size() > 0) {
				if (fragment.orderAdapter != null) {
					fragment.orderAdapter.notifyDataSetChanged();
				} else {

					fragment.orderAdapter = new OrderListAdapter(fragment.getActivity(),
							fragment.orderList, 1, fragment.handler);
					fragment.orderListView.setAdapter(fragment.orderAdapter);
					fragment.orderAdapter.notifyDataSetChanged();
				}
			} else {
				fragment.refreshListView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		}
		// A page with fewer than 10 orders is treated as the last one, so load-more is turned off.
		if (fragment.pageOrders == null || fragment.pageOrders.size() == 0
				|| fragment.pageOrders.size() < 10) {
			fragment.refreshListView.disableLoadMore();
		} else {
			fragment.refreshListView.enableLoadMore();
		}
		if (fragment.orderAdapter != null) {
			fragment.stopRefresh();
		}
	}

	@Override
	public void onError() {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object obj) {
		handleOrderList((OrderListResphone) obj);
	}
}
