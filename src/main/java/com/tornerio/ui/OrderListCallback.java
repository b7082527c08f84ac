/*
 * Receives one page of orders for CompleteFragment. It appends the page to the fragment's orders
 * and shows either the list or the empty layout. It enables or disables load-more from the page
 * size and resets the pull-down state. Page 1 replaces the current orders; later pages append to
 * them.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class OrderListCallback extends HttpCallback {
	final CompleteFragment fragment;

	OrderListCallback(CompleteFragment fragment) {
		super(OrderListResphone.class);
		this.fragment = fragment;
	}

	public void handleOrderList(OrderListResphone response) {
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		if (response == null || response.getTypes() == null
				|| (response.getTypes().getOrderList() == null)
				|| (response.getTypes().getOrderList().size() <= 0)) {
			// On page 1 an empty reply shows the empty layout and stops. On a later page it leaves
			// the current orders shown and goes on to the load-more check.
			if (fragment.pageIndex == 1) {
				fragment.pullDownView.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				return;
			}
		} else {
			fragment.pageOrders = response.getTypes().getOrderList();
			if (fragment.pageOrders != null && fragment.pageOrders.size() > 0) {
				// Page 1 is a refresh, so earlier orders are cleared before this page is appended.
				if (fragment.pageIndex == 1 && fragment.orders != null) {
					fragment.orders.clear();
				}
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				} else {
					fragment.adapter = new OrderListAdapter(fragment.getActivity(),
							fragment.orders, 1, fragment.handler);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.adapter.notifyDataSetChanged();
				}
			}
			fragment.pullDownView.setVisibility(View.VISIBLE);
			fragment.emptyLayout.setVisibility(View.GONE);
			// This fails if orders is null, even though orders is null-checked elsewhere.
			fragment.orders.addAll(fragment.pageOrders);
			if (fragment.orders != null && fragment.orders.size() > 0) {
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				} else {

					fragment.adapter = new OrderListAdapter(fragment.getActivity(),
							fragment.orders, 1, fragment.handler);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.adapter.notifyDataSetChanged();
				}
			} else {
				fragment.pullDownView.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
			}
		}
		// Fewer than 10 orders in this page turns load-more off; for example, 7 orders disable it,
		// while exactly 10 keep it enabled.
		if (fragment.pageOrders == null || fragment.pageOrders.size() == 0
				|| fragment.pageOrders.size() < 10) {
			fragment.pullDownView.disableLoadMore();
		} else {
			fragment.pullDownView.enableLoadMore();
		}
		// resetPullDown runs only once an adapter exists.
		if (fragment.adapter != null) {
			fragment.resetPullDown();
		}
	}

	@Override
	public void onError() {
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object result) {
		handleOrderList((OrderListResphone) result);
	}
}
